/*
 * Delete-button handler for one note row. It removes the note record through NoteDao and clears
 * the note on the hadith through HadithDao, both keyed by table name and hadith text. It then
 * removes the row from the adapter's data, drops the group if it is now empty, and refreshes the
 * list.
 */
package com.pelradex.completehadith.adapters;

import android.view.View;

import com.pelradex.completehadith.database.HadithDao;
import com.pelradex.completehadith.database.NoteDao;
import com.pelradex.completehadith.models.Note;

import java.util.ArrayList;

final class NotesDeleteListener implements View.OnClickListener {
    final NotesExpandableAdapter adapter;
    private final Note note;
    private final int groupIndex;
    private final int childIndex;

    NotesDeleteListener(NotesExpandableAdapter expandableAdapter, Note note, int groupIndex, int childIndex) {
        this.adapter = expandableAdapter;
        this.note = note;
        this.groupIndex = groupIndex;
        this.childIndex = childIndex;

    }

    public final void onClick(View view) {
        NoteDao.deleteNote(note.getTableName(), note.getHadithText());
        HadithDao.clearNoteByText(note.getTableName(), note.getHadithText());
        // Positions are those captured when getChildView last bound this row.
        String tempGroup = (String) adapter.groups.get(groupIndex);
        ((ArrayList) adapter.childMap.get(tempGroup)).remove(childIndex);
        if (((ArrayList) adapter.childMap.get(tempGroup)).size() <= 0) {
            adapter.groups.remove(groupIndex);
        }
        adapter.notifyDataSetChanged();
        adapter.notifyDataSetInvalidated();
    }
}
