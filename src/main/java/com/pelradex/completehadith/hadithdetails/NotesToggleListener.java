/*
 * Handles the notes option of the options dialog. When the current hadith has no notes, the
 * options dialog closes and a notes dialog opens. Its back, delete and save buttons get
 * CloseNotesListener, DeleteNotesListener and SaveNotesListener, all sharing the same input box.
 * When notes exist, one click clears them instead, resetting the model flag, the hadith table
 * marker and the note row. In both cases the notes preview screen and the fragment's icons are
 * refreshed afterwards.
 */
package com.pelradex.completehadith.hadithdetails;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.pelradex.completehadith.R;
import com.pelradex.completehadith.database.HadithDao;
import com.pelradex.completehadith.database.NoteDao;
import com.pelradex.completehadith.models.Note;

final class NotesToggleListener implements View.OnClickListener {
    final HadithDetailsFragment fragment;
    private final Dialog dialog;

    NotesToggleListener(HadithDetailsFragment f, Dialog d) {
        fragment = f;
        dialog = d;
    }

    @Override
    public final void onClick(View view) {
        // Notes
        if(!fragment.hadith.hasNotes()) {
            // If there are NO notes yet
            dialog.dismiss();

            Dialog notesDialog = new Dialog(fragment.getActivity());
            notesDialog.setContentView(R.layout.fragment_notes_details);
            notesDialog.setTitle("Notes");

            ImageView closeImageView = (ImageView) notesDialog.findViewById(R.id.btn_notesmain_back);
            Button deleteButton = (Button) notesDialog.findViewById(R.id.btn_notesmain_delete);
            Button saveButton = (Button) notesDialog.findViewById(R.id.btn_notesmain_save);
            EditText input = (EditText) notesDialog.findViewById(R.id.et_notesmain_text);

            // Set EditText if there are notes
            if(fragment.hadith.hasNotes()) {
                // load any existing data
                Note noteModel = NoteDao.getNote(fragment.tableName, fragment.hadith.getHadithText());
                if(noteModel != null) {
                    input.setText(noteModel.getNoteText());
                }
            } else {
                input.setText("");
            }

            closeImageView.setOnClickListener(new CloseNotesListener(fragment, notesDialog));
            deleteButton.setOnClickListener(new DeleteNotesListener(fragment, input, notesDialog));
            saveButton.setOnClickListener(new SaveNotesListener(fragment, input, notesDialog));

            notesDialog.show();
        } else {
            // there exist notes; delete all
            // set has_notes to false
            fragment.hadith.setHasNotes(false);

            // set hadith with notes to false
            HadithDao.clearNote(fragment.hadith);

            // Reset in the database
            NoteDao.deleteNote(fragment.tableName, fragment.hadith.getHadithText());

            // Display the msg
            Toast.makeText(fragment.getActivity(), "Notes is deleted", Toast.LENGTH_SHORT).show();
            // After done dismiss the dialog
            dialog.dismiss();
        }
        // In the editor branch, this refresh runs as soon as the dialog is shown, before anything
        // is saved; SaveNotesListener refreshes the preview again after a save.
        NotesPreviewFragment.getInstance().refresh();
        fragment.refreshIcons();
    }
}
