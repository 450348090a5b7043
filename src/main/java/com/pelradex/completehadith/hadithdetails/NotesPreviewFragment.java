/*
 * Shows saved notes grouped by book title in an expandable list and opens a note's chapter when a
 * child is tapped. populate rebuilds the groups from NoteDao on every call and needs listView, so
 * it can only run after onCreateView; other fragments reach it through the shared instance from
 * getInstance. A child click loads that note's chapter rows and book details, moves
 * HadithActivity's pager to page 0 and hands the data to the ChaptersLoadedCallback set by
 * setListener.
 */
package com.pelradex.completehadith.hadithdetails;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelradex.completehadith.R;
import com.pelradex.completehadith.TableNames;
import com.pelradex.completehadith.activities.HadithActivity;
import com.pelradex.completehadith.adapters.NotesExpandableAdapter;
import com.pelradex.completehadith.database.BookDetailsDao;
import com.pelradex.completehadith.database.HadithDao;
import com.pelradex.completehadith.database.NoteDao;
import com.pelradex.completehadith.listeners.ChaptersLoadedCallback;
import com.pelradex.completehadith.models.BookDetailsModel;
import com.pelradex.completehadith.models.Note;

import java.util.ArrayList;
import java.util.HashMap;

public final class NotesPreviewFragment extends Fragment implements
		View.OnClickListener,

		ExpandableListView.OnChildClickListener,
		ExpandableListView.OnGroupClickListener {
	/**
	 * Shared instance: getInstance creates one only if none exists, while newInstance always
	 * replaces it.
	 */
	private static NotesPreviewFragment instance;

	public static NotesPreviewFragment getInstance() {
		if (instance == null) {
			instance = new NotesPreviewFragment();
		}
		return instance;
	}

	public static NotesPreviewFragment newInstance() {
		instance = new NotesPreviewFragment();
		return instance;
	}

	private Context context;
	private ArrayList groupTitles;
	/**
	 * Maps each group title to its list of notes; the notes of group i are found under
	 * groupTitles.get(i).
	 */
	private HashMap notesByGroup;
	private ArrayList bookNotes;
	private ArrayList noteBooks;
	private ArrayList bookTitles;
	private NotesExpandableAdapter adapter;
	private ImageView backButton;
	private TextView titleView;
	private ExpandableListView listView;
	private ChaptersLoadedCallback listener;

	public final void setListener(final ChaptersLoadedCallback listener) {
		this.listener = listener;
	}

	public final void populate() {
		groupTitles = new ArrayList();
		// Fresh collections on each call, so old groups are dropped rather than merged.
		notesByGroup = new HashMap<String, ArrayList>();
		noteBooks = NoteDao.getAllNotes();
		// With no notes at all, the list is made invisible but still receives an empty adapter
		// below.
		if (noteBooks.size() != 0) {
			listView.setVisibility(View.VISIBLE);
			bookTitles = NoteDao.getBookNames();
			final int groupCount = bookTitles.size();
			final String[] titles = new String[groupCount];
			for (int i = 0; i < groupCount; i++) {
				titles[i] = (String) bookTitles.get(i);
				groupTitles.add(titles[i]);
				// The table key comes from the book title through TableNames.titleToTable; the
				// notes are then fetched per table.
				bookNotes = NoteDao.getNotesByTable((String) TableNames.titleToTable.get(titles[i]));
				// Each group stores its own list, so reassigning bookNotes on the next pass does
				// not affect earlier groups.
				final ArrayList temp = new ArrayList();
				for (int j = 0; j < bookNotes.size(); j++) {
					temp.add(bookNotes.get(j));
				}
				notesByGroup.put(groupTitles.get(i), temp);
			}
		} else {
			listView.setVisibility(View.INVISIBLE);
		}
		adapter = new NotesExpandableAdapter(context, groupTitles,
				notesByGroup);
		listView.setAdapter(adapter);
		adapter.notifyDataSetInvalidated();
		adapter.notifyDataSetChanged();
	}

	/**
	 * populate already sets a new adapter and notifies it; these calls repeat those notifications.
	 */
	public final void refresh() {
		populate();
		adapter.notifyDataSetInvalidated();
		adapter.notifyDataSetChanged();
	}

	public final boolean onChildClick(final ExpandableListView parent, final View view,
			final int groupPosition, final int childPosition, final long id) {
		// The positions index groupTitles and then that group's list, matching the adapter built
		// from the same two structures.
		final Note note = (Note) ((ArrayList) notesByGroup
				.get(groupTitles.get(groupPosition))).get(childPosition);
		final String table = note.getTableName();
		// The note's stored index id must parse as an integer; it becomes the position passed to
		// the callback.
		final int index = Integer.valueOf(note.getIndexId());
		final ArrayList hadiths = HadithDao
				.getHadithsByChapterNumber(table, note.getChapterNumber());
		final BookDetailsModel book = BookDetailsDao
				.getBookDetails(table);
		// Switches the pager to page 0, with smooth scrolling, before the callback runs.
		HadithActivity.getInstance().getViewPager().setCurrentItem(0, true);
		listener.onChaptersLoaded(hadiths, index, table, book);
		// Returning true marks the child click as handled.
		return true;
	}

	public final void onClick(final View view) {

	}

	public final View onCreateView(final LayoutInflater inflater,
			final ViewGroup container, final Bundle savedInstanceState) {
		final View view = inflater.inflate(R.layout.fragment_notes_preview, container, false);
		context = this.getActivity();
		backButton = (ImageView) view.findViewById(R.id.btn_notespreview_back);
		titleView = (TextView) view
				.findViewById(R.id.tv_notespreview_title);
		listView = (ExpandableListView) view
				.findViewById(R.id.elv_notes_expandable_list);
		titleView.setText(R.string.title_notes);
		backButton.setOnClickListener(this);
		listView.setOnGroupClickListener(this);
		listView.setOnChildClickListener(this);

		// Called here because populate needs listView, which is assigned above.
		populate();
		return view;
	}

	public final void onDestroyView() {
		super.onDestroyView();
	}

	public final boolean onGroupClick(final ExpandableListView parent, final View view,
			final int groupPosition, final long id) {
		// Returning false leaves expanding and collapsing to the list's default behavior.
		return false;
	}

	public final void onPause() {
		super.onPause();
	}

	public final void onResume() {
		super.onResume();
	}
}
