/*
 * Saves the notes box text as a note for the current hadith. An empty box only shows a toast and
 * leaves the dialog open. Otherwise the hadith is flagged as having notes, and a Note is saved
 * through NoteDao. The Note holds the book title, the hadith and chapter numbers, the text, the
 * title, the list position, the book title again as the sort name, the table looked up from that
 * title, and the note text. The hadith row is then marked through HadithDao, and finally the box
 * is cleared, the preview and icons are refreshed, and the dialog closes.
 */
package com.pelradex.completehadith.hadithdetails;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.pelradex.completehadith.TableNames;
import com.pelradex.completehadith.utils.ViewUtils;
import com.pelradex.completehadith.database.HadithDao;
import com.pelradex.completehadith.database.NoteDao;
import com.pelradex.completehadith.models.Note;

final class SaveNotesListener implements View.OnClickListener {
    final HadithDetailsFragment fragment;
    private final EditText notesInput;
    private final Dialog dialog;

    SaveNotesListener(HadithDetailsFragment f, EditText e, Dialog d) {
        fragment = f;
        notesInput = e;
        dialog = d;
    }
    @Override
    public final void onClick(View v) {
        //save notes
        String noteText = notesInput.getText().toString();
        if (noteText.length() == 0) {
            // display msg fill in the text
            Toast.makeText(fragment.getActivity(), "Fill in the text", Toast.LENGTH_SHORT).show();
        } else {

            final String bookTitle = fragment.hadith.getBookTitle();
            final String hadithNumber = fragment.hadith.getHadithNumber();
            final String chapterNumber = fragment.hadith.getChapterNumber();
            final String hadithText = fragment.hadith.getHadithText();
            final String hadithTitle = fragment.hadith.getHadithTitle();
            final String sortName = fragment.hadith.getBookTitle();
            // The note's table comes from the title lookup, while the hadith row below is marked
            // in fragment.tableName.
            String tableName = (String) TableNames.titleToTable.get(fragment.hadith.getBookTitle());

            // With this flag set, the next click on the notes option deletes the notes instead of
            // opening the editor.
            fragment.hadith.setHasNotes(true);
            //saving notes
            Note note = new Note(bookTitle,
                    hadithNumber,
                    chapterNumber,
                    hadithText,
                    hadithTitle,
                    fragment.position,
                    sortName,
                    tableName,
                    noteText);
            NoteDao.saveNote(note);

            // save note to hadith table so that it is easier to read the progress
            HadithDao.setNote(fragment.tableName, hadithText);

            // Clear editText
            notesInput.setText("");

            // Display msg
            Toast.makeText(fragment.getActivity(), "Notes Saved", Toast.LENGTH_SHORT).show();

            NotesPreviewFragment.getInstance().refresh();

            ViewUtils.showKeyboard(fragment.getActivity());

            // Refresh icons
            fragment.refreshIcons();
            dialog.dismiss();

        }
    }
}
