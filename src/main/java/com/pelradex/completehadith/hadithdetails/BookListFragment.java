/*
 * Shows every book from BookDetailsDao as a grid of titles and reports the user's choices to a
 * BookDetailsListener, which must be set through setListener before any click arrives.
 * onCreateView loads the books and builds the grid adapter from their titles in the same order, so
 * a grid position indexes straight into books. onItemClick sends most books to onBookSelected, and
 * books whose table name is one of three listed names to onBookClosed. A click on the search
 * button calls onBack.
 */
package com.pelradex.completehadith.hadithdetails;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.pelradex.completehadith.R;
import com.pelradex.completehadith.database.BookDetailsDao;
import com.pelradex.completehadith.listeners.BookDetailsListener;
import com.pelradex.completehadith.models.BookDetailsModel;
import com.pelradex.completehadith.utils.random.RandomHolder;

import java.util.ArrayList;

public final class BookListFragment extends Fragment implements
		View.OnClickListener, AdapterView.OnItemClickListener {
	/**
	 * Holds the fragment last made by newInstance; each call replaces it.
	 */
	private static BookListFragment instance;
	public GridView gridView;
	private BookDetailsListener listener;
	/**
	 * Filled in onCreateView; its positions match the grid adapter's titles one for one.
	 */
	private ArrayList books;
	private ImageView searchButton;

	public static BookListFragment newInstance() {
		instance = new BookListFragment();
		return instance;
	}

	public final void setListener(final BookDetailsListener listener) {
		this.listener = listener;
	}

	public final void onActivityCreated(final Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	/**
	 * The search button is the only view registered with this handler, so any click here goes to
	 * onBack.
	 */
	public final void onClick(final View view) {
		listener.onBack();
	}

	public final View onCreateView(final LayoutInflater inflater,
			final ViewGroup container, final Bundle savedInstanceState) {
		final View view = inflater.inflate(
				R.layout.fragment_hadith, container, false);
		searchButton = (ImageView) view
				.findViewById(R.id.btn_hadithmain_search);
		gridView = (GridView) view
				.findViewById(R.id.gv_hadithmain_grid);
		searchButton.setOnClickListener(this);
		gridView.setOnItemClickListener(this);
		// Books are reloaded each time the view is created, so the grid reflects the database at
		// that moment.
		books = BookDetailsDao.getAllBooks();
		final ArrayList titles = new ArrayList();
		for (int i = 0; i < books.size(); i++) {
			titles.add(((BookDetailsModel) books.get(i)).getTitle());
		}
		// Each title is drawn in the tv_btn_book_title text view of the btn_book layout. The
		// adapter uses the application context, not the activity.
		final ArrayAdapter adapter = new ArrayAdapter(getActivity().getApplicationContext(), R.layout.btn_book, R.id.tv_btn_book_title, titles);
		gridView.setAdapter(adapter);
		return view;
	}

	public final void onDestroyView() {
		super.onDestroyView();
	}

	/**
	 * Position i is valid for books because the adapter's titles were built from books index by
	 * index.
	 */
	public final void onItemClick(final AdapterView parent, final View view, final int i, final long l) {
		final String table = ((BookDetailsModel) books.get(i)).getTableName();
		// Three table names take the onBookClosed route; every other table goes to onBookSelected.
		if ((!table.equals("tbl_qudsi")) && (!table.equals("tbl_sunnah")) && (!table.equals("tbl_nawawis"))) {
			RandomHolder.random.nextInt(100);
			listener.onBookSelected((BookDetailsModel) books.get(i));
		} else {
			listener.onBookClosed((BookDetailsModel) books.get(i));
		}
	}

	public final void onPause() {
		super.onPause();
	}

	public final void onResume() {
		super.onResume();
	}
}
