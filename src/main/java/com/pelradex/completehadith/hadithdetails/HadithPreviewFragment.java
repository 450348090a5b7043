/*
 * Lists the hadiths of one book, either the whole book or a single chapter, and lets the user step
 * between chapters with wrap-around. The caller sets the book and the listener, and optionally
 * hadiths, before the view is created. onCreateView reads the book's table name, takes the chapter
 * count from the last row of the full table, and picks the whole-book layout when hadiths is null
 * or the chapter layout otherwise. onClick swaps hadiths for a neighbouring chapter's rows, and
 * onItemClick hands the current list and the tapped position to the listener.
 */
package com.pelradex.completehadith.hadithdetails;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.pelradex.completehadith.R;
import com.pelradex.completehadith.adapters.HadithPreviewAdapter;
import com.pelradex.completehadith.database.HadithDao;
import com.pelradex.completehadith.listeners.BookDetailsListener;
import com.pelradex.completehadith.models.BookDetailsModel;
import com.pelradex.completehadith.models.HadithModel;

import java.util.ArrayList;

public final class HadithPreviewFragment extends Fragment implements
		View.OnClickListener, AdapterView.OnItemClickListener {
	/**
	 * Holds the fragment last made by newInstance; each call replaces it.
	 */
	private static HadithPreviewFragment instance;
	private Button backChapterButton;
	private ImageView backButton;
	private BookDetailsModel book;
	/**
	 * The book's table name, set in onCreateView and used for every DAO query and adapter.
	 */
	private String bookKey;
	private TextView chapterDescView, chapterTitleView, chapterNumberView;
	private ArrayList chapters = null;
	/**
	 * Taken from the chapter number of the last row of the book's full table; it is the upper
	 * bound for chapter stepping.
	 */
	private int chapterCount;
	private HadithPreviewAdapter adapter;
	private ImageView decorView;
	/**
	 * Null before the view is created means the whole book is shown. Otherwise it holds the rows
	 * on screen, and hadiths.get(0) gives the current chapter.
	 */
	private ArrayList hadiths;
	private int index;
	private ListView listView;
	private Button nextChapterButton;
	private BookDetailsListener listener;
	private FrameLayout selectionLayout;
	private TextView titleView;

	public static HadithPreviewFragment newInstance() {
		instance = new HadithPreviewFragment();
		return instance;
	}

	public final void setIndex(final int index) {
		this.index = index;
	}

	public final void setListener(final BookDetailsListener listener) {
		this.listener = listener;
	}

	public final void setBook(final BookDetailsModel book) {
		this.book = book;
	}

	public final void setHadiths(final ArrayList hadiths) {
		this.hadiths = hadiths;
	}

	/**
	 * The current chapter and its digit count come from the first row of hadiths. That row's
	 * chapter string must parse as an integer for every click, including the back button.
	 */
	public final void onClick(final View view) {
		final String chapterNumber = ((HadithModel) hadiths.get(0)).getChapterNumber();
		final int digitCount = chapterNumber.length();
		int chapter = Integer.parseInt(chapterNumber);
		switch (view.getId()) {
		default:
			break;
		case R.id.btn_hadithpreview_back:
			if ((!bookKey.equals("tbl_qudsi")) && (!bookKey.equals("tbl_sunnah")) && (!bookKey.equals("tbl_nawawis"))) {
				listener.onBookLoaded(book, null);
			} else {
				listener.onBookClosed(book);
			}
			break;
		case R.id.btn_hadithpreview_backchapter:
			// Stepping back from chapter 1 wraps to chapterCount.
			if (chapter > 1) {
				chapter--;
			} else {
				chapter = chapterCount;
			}
			chapterNumberView.setText("Chapter " + chapter);
			String previousKey = String.valueOf(chapter);
			// pad with leading zeros to the width of the current chapter number
			while (previousKey.length() - digitCount < 0) {
				previousKey = "0" + previousKey;
			}
			// The padded key is matched with a LIKE query on chapter numbers in this book's table.
			final ArrayList previousHadiths = HadithDao.getHadithsByChapterNumberLike(bookKey, previousKey);
			// A fresh adapter replaces the old one, so the list shows only the new chapter's rows.
			adapter = new HadithPreviewAdapter(getActivity(), bookKey, previousHadiths);
			listView.setAdapter(adapter);
			adapter.notifyDataSetChanged();
			hadiths = previousHadiths;
			// The new list must hold at least one row for this title lookup.
			chapterTitleView.setText(((HadithModel) hadiths.get(0)).getChapterTitle());
			break;
		case R.id.btn_hadithpreview_nextchapter:
			// Stepping forward from chapterCount wraps to 1.
			if (chapter < chapterCount) {
				chapter++;
			} else {
				chapter = 1;
			}
			chapterNumberView.setText("Chapter " + chapter);
			String nextKey = String.valueOf(chapter);
			// pad with leading zeros to the width of the current chapter number
			while (nextKey.length() - digitCount < 0) {
				nextKey = "0" + nextKey;
			}
			final ArrayList nextHadiths = HadithDao.getHadithsByChapterNumberLike(bookKey, nextKey);
			adapter = new HadithPreviewAdapter(getActivity(), bookKey, nextHadiths);
			listView.setAdapter(adapter);
			adapter.notifyDataSetChanged();
			hadiths = nextHadiths;
			chapterTitleView.setText(((HadithModel) hadiths.get(0)).getChapterTitle());
			break;
		}
	}

	public final View onCreateView(final LayoutInflater inflater,
			final ViewGroup container, final Bundle savedInstanceState) {
		final View view = inflater.inflate(R.layout.fragment_hadith_preview, container, false);
		titleView = (TextView) view
				.findViewById(R.id.tv_hadithpreview_title);
		chapterDescView = (TextView) view
				.findViewById(R.id.tv_hadithpreview_chapterDesc);
		backButton = (ImageView) view
				.findViewById(R.id.btn_hadithpreview_back);
		listView = (ListView) view
				.findViewById(R.id.lv_hadith_preview_list);
		decorView = (ImageView) view
				.findViewById(R.id.iv_hadithpreview_decor);
		chapterTitleView = (TextView) view
				.findViewById(R.id.tv_chapter_title_below_number);
		selectionLayout = (FrameLayout) view
				.findViewById(R.id.fl_chapterpreview_selection);
		chapterNumberView = (TextView) view
				.findViewById(R.id.tv_hadithpreview_btn_chapterNumber);
		backChapterButton = (Button) view
				.findViewById(R.id.btn_hadithpreview_backchapter);
		nextChapterButton = (Button) view
				.findViewById(R.id.btn_hadithpreview_nextchapter);
		// On small screens the decor and the description are hidden.
		final int screenSize = Configuration.SCREENLAYOUT_SIZE_MASK & getActivity().getResources().getConfiguration().screenLayout;
		if (screenSize == Configuration.SCREENLAYOUT_SIZE_SMALL) {
			decorView.setVisibility(View.GONE);
			chapterDescView.setVisibility(View.GONE);
		}
		bookKey = book.getTableName();
		// The full table is loaded here only to read the last row's chapter number.
		chapters = HadithDao.getAllHadiths(bookKey);
		chapterCount = Integer.parseInt(((HadithModel) chapters
				.get(chapters.size() - 1)).getChapterNumber());
		// Whole-book mode shows the book's description, scrollable, and hides the chapter title,
		// the chapter number and the selection layout.
		if (hadiths == null) {
			hadiths = HadithDao.getAllHadiths(bookKey);
			adapter = new HadithPreviewAdapter(getActivity(), bookKey,
					hadiths);
			listView.setAdapter(adapter);
			listView.invalidate();
			chapterNumberView.setVisibility(View.GONE);
			chapterDescView.setVisibility(View.VISIBLE);
			selectionLayout.setVisibility(View.GONE);
			chapterTitleView.setVisibility(View.GONE);
			titleView.setText(book.getTitle());
			chapterDescView.setText(book.getDescription());
			chapterDescView.setMovementMethod(new ScrollingMovementMethod());
		} else {
			// Chapter mode shows a "Chapter N - title" header built from the first row and hides
			// the description, the number view and the selection layout.
			adapter = new HadithPreviewAdapter(getActivity(), bookKey,
					hadiths);
			listView.setAdapter(adapter);
			listView.invalidate();
			chapterNumberView.setVisibility(View.GONE);
			chapterDescView.setVisibility(View.GONE);
			selectionLayout.setVisibility(View.GONE);
			chapterTitleView.setVisibility(View.VISIBLE);
			titleView.setText(book.getTitle());
			chapterDescView.setText(book.getDescription());
			// parseInt drops leading zeros, so a chapter number of "007" is shown as "Chapter 7".
			final int chapter = Integer.parseInt(((HadithModel) hadiths.get(0))
					.getChapterNumber());
			chapterTitleView.setText("Chapter " + chapter + " - "
					+ ((HadithModel) hadiths.get(0)).getChapterTitle());
			chapterTitleView
					.setMovementMethod(new ScrollingMovementMethod());
			chapterNumberView.setText("Chapter " + chapter);
		}
		backButton.setOnClickListener(this);
		backChapterButton.setOnClickListener(this);
		nextChapterButton.setOnClickListener(this);
		listView.setOnItemClickListener(this);
		return view;
	}

	public final void onItemClick(final AdapterView parent,
			final View view, final int position, final long id) {
		// Passes the list now on screen, which after chapter stepping holds the new chapter's
		// rows.
		listener.onHadithsOpenedAt(hadiths, position, bookKey, book, 2);
	}

	public final void onPause() {
		super.onPause();
	}

	public final void onResume() {
		super.onResume();
	}
}
