/*
 * Backs the expandable notes list: groups holds the group keys, and childMap maps each key to an
 * ArrayList of Note. Each child row shows a chapter line, the hadith text and the note text, with
 * a delete button wired to a NotesDeleteListener that edits groups and childMap in place. Group
 * headers come from HadithTextUtils.formatCitation applied to one note of the group, chosen by the
 * child index last passed to getChildId.
 */
package com.pelradex.completehadith.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelradex.completehadith.R;
import com.pelradex.completehadith.utils.ViewUtils;
import com.pelradex.completehadith.text.HadithTextUtils;
import com.pelradex.completehadith.models.Note;

import java.util.ArrayList;
import java.util.HashMap;

public final class NotesExpandableAdapter extends BaseExpandableListAdapter {

    ArrayList groups;
    /**
     * Each key in groups needs an entry here, or getChild and getChildrenCount fail on a null
     * list.
     */
    HashMap childMap;
    private Context context;
    /**
     * Held as a long and cast back to int after Math.min in getGroupView.
     */
    private long lastChildIndex;

    public NotesExpandableAdapter(Context context, ArrayList groups, HashMap childMap) {
        this.context = context;
        this.groups = groups;
        this.childMap = childMap;

    }

    public final Object getChild(int groupPosition, int childPosition) {
        ArrayList ch = (ArrayList) childMap.get(groups.get(groupPosition));
        return ch.get(childPosition);
    }

    public final long getChildId(int groupPosition, int childPosition) {
        lastChildIndex = childPosition;
        return childPosition;
    }

    public final View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        Note note = (Note) getChild(groupPosition, childPosition);
        String citation = HadithTextUtils.stripLeadingZeros(note.getChapterNumber());
        String chapterLine = "Ch " + citation + " - " + note.getChapterTitle();
        // Chapters 999, 998 and 997 show only the title; chapter 5 titled T gives "Ch 5 - T".
        if (citation.equals("999") || citation.equals("998")
                || citation.equals("997")) {
            chapterLine = note.getChapterTitle();
        }
        String content = note.getHadithText();
        String notes = note.getNoteText();

        TextView itemTitle, itemContent, itemNotes;
        ImageView deleteButton;
        // A recycled row has every text view and the button listener set again.
        if (convertView == null) {
            convertView = ViewUtils.inflateLayout(context, R.layout.notes_exp_listview_item, parent);
        }
        itemTitle = (TextView) convertView.findViewById(R.id.tv_notes_elvItemTitle);
        itemContent = (TextView) convertView.findViewById(R.id.tv_notes_elvItemContent);
        itemNotes = (TextView) convertView.findViewById(R.id.tv_notes_elvNotes);
        deleteButton = (ImageView) convertView.findViewById(R.id.btn_deleteNotes);
        itemContent.setText(content);
        itemNotes.setText(notes);
        itemTitle.setText(chapterLine);
        // A new listener on each bind captures this row's current group and child positions.
        deleteButton.setOnClickListener(new NotesDeleteListener(this, note, groupPosition, childPosition));

        return convertView;
    }

    public final int getChildrenCount(int groupPosition) {
        ArrayList ch = (ArrayList) childMap.get(groups.get(groupPosition));
        return ch.size();
    }

    public final Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    public final int getGroupCount() {
        return groups.size();
    }

    public final long getGroupId(int groupPosition) {
        return groupPosition;
    }

    /**
     * With lastChildIndex 3 and two notes, child 1 is used. A group must hold at least one note,
     * since an empty one yields index -1; NotesDeleteListener removes groups as they empty.
     */
    public final View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // The header depends on the child index last requested through getChildId; a group with
        // fewer children uses its last one.
        Note note = (Note) getChild(groupPosition,
                (int) Math.min(lastChildIndex, getChildrenCount(groupPosition) - 1));

        String chapter = HadithTextUtils.stripLeadingZeros(note.getChapterNumber());
        String chapterTitle = note.getChapterTitle();
        String tablename = note.getTableName();
        String headerVal = HadithTextUtils.formatCitation(tablename, chapter, chapterTitle);

        TextView headerTV;
        if (convertView == null) {
            convertView = ViewUtils.inflateLayout(context, R.layout.notes_exp_listview_header, parent);
        }
        headerTV = (TextView) convertView.findViewById(R.id.tv_notes_elvListHeader);
        // This header shows no child count.
        headerTV.setText(headerVal);

        return convertView;
    }

    /**
     * Ids are positions, which shift after a note is deleted.
     */
    public final boolean hasStableIds() {
        return false;
    }

    public final boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

}
