/*
 * Deletes the current hadith's note from the notes dialog. It removes the note row through NoteDao
 * and clears the hadith's note marker through HadithDao, both keyed by fragment.tableName and the
 * hadith text. It then empties the box, shows a toast, refreshes the icons and closes the dialog.
 */
package com.pelradex.completehadith.hadithdetails;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.pelradex.completehadith.utils.ViewUtils;
import com.pelradex.completehadith.database.HadithDao;
import com.pelradex.completehadith.database.NoteDao;

final class DeleteNotesListener implements View.OnClickListener {
    final HadithDetailsFragment fragment;
    private final EditText notesInput;
    private final Dialog dialog;

    DeleteNotesListener(HadithDetailsFragment f, EditText e, Dialog d) {
        fragment = f;
        notesInput = e;
        dialog = d;
    }

    @Override
    public final void onClick(View v) {

        // Both deletes run before refreshIcons, which re-reads the hadith row to decide whether
        // the notes icon shows.
        NoteDao.deleteNote(fragment.tableName, fragment.hadith.getHadithText());
        HadithDao.clearNoteByText(fragment.tableName, fragment.hadith.getHadithText());

        // Clear editText
        notesInput.setText("");

        // Display msg
        Toast.makeText(fragment.getActivity(), "Notes Deleted", Toast.LENGTH_SHORT).show();
        ViewUtils.showKeyboard(fragment.getActivity());

        // Refresh icons
        HadithDetailsFragment.getInstance().refreshIcons();
        dialog.dismiss();
    }
}
