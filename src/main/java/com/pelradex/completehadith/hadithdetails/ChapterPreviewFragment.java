/*
 * Shows one book's chapter index with its title and introduction, filters the chapters by search
 * text, and passes a chosen chapter's hadiths to a BookDetailsListener. setBook and
 * setSelectionListener must be called before the view is created, because onCreateView reads the
 * book at once and the click handlers call the listener. The full chapter list is loaded once in
 * onCreateView. filterChapters builds a new adapter over a subset of it each time, and
 * ChapterSearchWatcher calls it on every text change.
 */
package com.pelradex.completehadith.hadithdetails;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextWatcher;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.pelradex.completehadith.AppCounters;
import com.pelradex.completehadith.MainApplication;
import com.pelradex.completehadith.R;
import com.pelradex.completehadith.adapters.ChapterIndexAdapter;
import com.pelradex.completehadith.database.HadithDao;
import com.pelradex.completehadith.listeners.BookDetailsListener;
import com.pelradex.completehadith.models.BookDetailsModel;
import com.pelradex.completehadith.models.Chapter;
import com.pelradex.completehadith.utils.AppPrefs;
import com.pelradex.completehadith.utils.ViewUtils;
import com.pelradex.completehadith.utils.random.RandomHolder;

import java.util.ArrayList;

public final class ChapterPreviewFragment extends Fragment
        implements View.OnClickListener, AdapterView.OnItemClickListener {

    private ListView chapterList;
    private TextView titleView;
    private TextView introView;
    private ImageView backButton;
    private Button searchButton;
    public EditText searchInput;

    private BookDetailsModel book;
    private ArrayList chapters;

    private BookDetailsListener selectionListener;
    private static ChapterPreviewFragment instance;
    /**
     * Adapter over the full chapter list, created in onCreateView. ChapterSearchWatcher also
     * filters through it.
     */
    ChapterIndexAdapter adapter;

    public static ChapterPreviewFragment newInstance() {
        instance = new ChapterPreviewFragment();
        return instance;
    }

    /**
     * Needs book and chapters, so it works only after onCreateView. Chapter order is kept and
     * matching is by substring. For example, "Pray" becomes "pray", so a chapter titled "Prayer
     * Times" is kept and "Fasting" is dropped.
     */
    void filterChapters(String inputQuery) {
        String tableName = book.getTableName();
        String query = inputQuery.toLowerCase(); //convert to lower case
        ArrayList filteredChapters = new ArrayList();

        for (int i = 0; i < chapters.size(); i++) {

            String title = ((Chapter) chapters.get(i)).getTitle();

            // show all chapters when query length is zero
            if (query.length() <= 0) {
                filteredChapters.add(chapters.get(i));
            } else if (title.toLowerCase().indexOf(query) >= 0) { //case insensitive matching
                filteredChapters.add(chapters.get(i));
            }

        }
        FragmentActivity activity = getActivity();

        // Each call builds a new adapter, so the list shows only filteredChapters while the
        // adapter field still holds the full list.
        ChapterIndexAdapter filteredAdapter = new ChapterIndexAdapter(activity, tableName, filteredChapters);
        chapterList.setAdapter(filteredAdapter);
        chapterList.invalidate();
    }

    public final void setSelectionListener(BookDetailsListener selectionListener) {
        this.selectionListener = selectionListener;
    }

    public final void setBook(BookDetailsModel book) {
        this.book = book;
    }

    @Override
    public final void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_chapterpreview_back:
                // Back hands null to onBookSelected instead of a book.
                selectionListener.onBookSelected(null);
                break;
            case R.id.btn_chapterpreview_search:
                // The button trims the text before filtering, whereas the text watcher passes the
                // raw text.
                filterChapters(searchInput.getText().toString().trim());
                ViewUtils.showKeyboard(this.getActivity());
                break;
            default:
                break;
        }
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = layoutInflater.inflate(R.layout.fragment_chapter_preview, viewGroup, false);
        this.chapterList = (ListView) view.findViewById(R.id.lv_chapterpreview_list);
        this.titleView = (TextView) view.findViewById(R.id.tv_chapterpreview_title);
        this.introView = (TextView) view.findViewById(R.id.tv_chapterpreview_intro);
        this.backButton = (ImageView) view.findViewById(R.id.btn_chapterpreview_back);
        this.searchButton = (Button) view.findViewById(R.id.btn_chapterpreview_search);
        this.searchInput = (EditText) view.findViewById(R.id.et_chapterpreview_search);
        this.searchInput.setText("");
        // hide the introduction on small screens
        if ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                == Configuration.SCREENLAYOUT_SIZE_SMALL) {
            this.introView.setVisibility(View.GONE);
        }
        this.backButton.setOnClickListener(this);
        this.searchButton.setOnClickListener(this);
        this.chapterList.setOnItemClickListener(this);
        // book must have been set through setBook by now, because its table name selects the
        // chapters to load.
        String tableName = book.getTableName();
        this.chapters = HadithDao.getChapters(tableName);
        FragmentActivity activity = getActivity();
        adapter = new ChapterIndexAdapter(activity, tableName, chapters);
        chapterList.setAdapter(adapter);
        chapterList.invalidate();
        // The watcher is added after setText("") and after the first adapter is set, so clearing
        // the field does not trigger a filter.
        searchInput.addTextChangedListener(searchWatcher);
        this.titleView.setText(this.book.getTitle());
        this.introView.setText(this.book.getIntroduction());
        // Lets a long introduction scroll inside its own view.
        this.introView.setMovementMethod(new ScrollingMovementMethod());
        return view;
    }

    public TextWatcher searchWatcher = new ChapterSearchWatcher(this);

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
        Chapter chapter = (Chapter) adapterView.getItemAtPosition(position);
        // When AppCounters.storeType and AppPrefs.minFontSize are both 1, the limit dialog is
        // shown, and a chapter opens only while AppPrefs.limitNumber is above zero. Each opening
        // lowers the count by one and saves the preferences: with 3 left it becomes 2, and at 0
        // only the dialog appears.
        if (AppCounters.storeType == 1 && (AppPrefs.minFontSize == 1)) {
            MainApplication app = MainApplication.getInstance();
            app.showLimitDialog(getActivity());
            if (AppPrefs.limitNumber > 0) {
                selectionListener.onBookLoaded(this.book, chapter.getHadiths());
                --AppPrefs.limitNumber;
                AppPrefs.savePreferences(app);
            }
        } else {
            // Otherwise the chapter's hadiths are passed on with no limit check or count.
            RandomHolder.random.nextInt(100);
            selectionListener.onBookLoaded(this.book, chapter.getHadiths());
        }

    }

    @Override
    public final void onPause() {
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

}
