/*
 * Edits the saved note for one hadith. onCreateView fills the text box from NoteDao when the
 * hadith is marked as having notes, and onClick saves or deletes the note. After either change it
 * repopulates NotesPreviewFragment's shared instance, shows the keyboard and refreshes the icons
 * of HadithDetailsFragment's shared instance, so both instances are expected to exist. Saving
 * writes a Note row and marks the hadith in its table; deleting removes both.
 */
package com.pelradex.completehadith.hadithdetails;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.pelradex.completehadith.R;
import com.pelradex.completehadith.TableNames;
import com.pelradex.completehadith.database.HadithDao;
import com.pelradex.completehadith.database.NoteDao;
import com.pelradex.completehadith.models.HadithModel;
import com.pelradex.completehadith.models.Note;
import com.pelradex.completehadith.utils.ViewUtils;

/**
 * Edits the note for one hadith. hadith must be non-null when the view is created, because
 * hasNotes() is read there.
 */
public final class NotesDetailsFragment extends Fragment implements
		View.OnClickListener {
	/**
	 * Table key passed to the NoteDao and HadithDao calls that look up, delete and mark notes.
	 */
	private String bookKey;
	private Context context;
	private Button deleteButton, saveButton;
	private ImageView backButton;
	private HadithModel hadith;
	/**
	 * Stored in each saved Note; starts at 0.
	 */
	private int position = 0;
	private EditText textInput;
	private TextView titleView;

	public final void onClick(final View view) {
		switch (view.getId()) {
		case R.id.btn_notesmain_delete:
			// Removes both the note row and the hadith row's note mark, each keyed by table and
			// hadith text.
			NoteDao.deleteNote(bookKey, hadith.getHadithText());
			HadithDao.clearNoteByText(bookKey, hadith.getHadithText());
			textInput.setText("");
			Toast.makeText(context, "Notes Deleted", Toast.LENGTH_SHORT)
					.show();
			NotesPreviewFragment.getInstance().populate();
			ViewUtils.showKeyboard(context);
			HadithDetailsFragment.getInstance().refreshIcons();
			break;
		case R.id.btn_notesmain_save:
			final String text = textInput.getText().toString();
			// Only empty text is rejected, with a prompt and no save; text made only of spaces is
			// saved.
			if (text.length() == 0) {
				Toast.makeText(context, "Fill in the text", Toast.LENGTH_SHORT)
						.show();
				break;
			}
			final String bookTitle = hadith.getBookTitle();
			final String chapterTitle = hadith.getChapterTitle();
			final String chapterNumber = hadith.getChapterNumber();
			final String hadithText = hadith.getHadithText();
			final String hadithNumber = hadith.getHadithNumber();
			final String book = hadith.getBookTitle();
			// The Note's table key is looked up from the book title through
			// TableNames.titleToTable, while HadithDao.setNote below uses the fragment's bookKey
			// field.
			final String bookKey = (String) TableNames.titleToTable.get(hadith.getBookTitle());
			// Marks the in-memory model at once, so hasNotes reads true before any reload.
			hadith.setHasNotes(true);
			NoteDao.saveNote(new Note(bookTitle, chapterTitle, chapterNumber, hadithText, hadithNumber, position, book,
					bookKey, text));
			HadithDao.setNote(this.bookKey, hadithText);
			textInput.setText("");
			Toast.makeText(context, "Notes Saved", Toast.LENGTH_SHORT).show();
			NotesPreviewFragment.getInstance().populate();
			ViewUtils.showKeyboard(context);
			HadithDetailsFragment.getInstance().refreshIcons();
			break;
		default:
			break;
		}
	}

	public final View onCreateView(final LayoutInflater inflater,
			final ViewGroup container, final Bundle savedInstanceState) {
		this.context = this.getActivity();
		final View view = inflater.inflate(
				R.layout.fragment_notes_details, container, false);
		titleView = (TextView) view
				.findViewById(R.id.tv_notesmain_title);
		backButton = (ImageView) view
				.findViewById(R.id.btn_notesmain_back);
		deleteButton = (Button) view
				.findViewById(R.id.btn_notesmain_delete);
		saveButton = (Button) view.findViewById(R.id.btn_notesmain_save);
		textInput = (EditText) view
				.findViewById(R.id.et_notesmain_text);
		backButton.setOnClickListener(this);
		deleteButton.setOnClickListener(this);
		saveButton.setOnClickListener(this);
		titleView
				.setText("NOTES");
		// When hasNotes is false the box is cleared without a query. When the query returns null,
		// the box keeps its inflated content.
		if (hadith.hasNotes()) {
			final Note note = NoteDao.getNote(this.bookKey,
					this.hadith.getHadithText());
			if (note != null) {
				textInput.setText(note.getNoteText());
			}
		} else {
			textInput.setText("");
		}
		return view;
	}

	public final void onPause() {
		super.onPause();
	}

	public final void onResume() {
		super.onResume();
	}

	public final void onStop() {
		super.onStop();
	}
}
