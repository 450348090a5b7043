/*
 * Shows bookmarks in an expandable list, with one group per book title and that book's bookmarks
 * as children, and hands a tapped bookmark's chapter to a listener. reload rebuilds the group
 * names and a map from each name to its child list, then installs a new adapter. onChildClick
 * reads the same two structures back by position, so they must stay in step with the adapter.
 * newInstance keeps the created instance in a static field for getInstance. setListener must be
 * called before any child is tapped.
 */
package com.pelradex.completehadith.hadithdetails;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.pelradex.completehadith.R;
import com.pelradex.completehadith.TableNames;
import com.pelradex.completehadith.activities.HadithActivity;
import com.pelradex.completehadith.adapters.BookmarkExpandableAdapter;
import com.pelradex.completehadith.database.BookDetailsDao;
import com.pelradex.completehadith.database.BookmarkDao;
import com.pelradex.completehadith.database.HadithDao;
import com.pelradex.completehadith.listeners.HadithsLoadedCallback;
import com.pelradex.completehadith.models.BookDetailsModel;
import com.pelradex.completehadith.models.BookmarkModel;

import java.util.ArrayList;
import java.util.HashMap;

public final class BookmarksFragment extends Fragment
        implements View.OnClickListener, ExpandableListView.OnChildClickListener {

    private TextView titleView;
    private ExpandableListView listView;
    private BookmarkExpandableAdapter adapter;

    /**
     * Set by newInstance and returned by getInstance. It is null until newInstance runs and is
     * replaced each time it runs.
     */
    private static BookmarksFragment instance;
    private ArrayList hadiths;
    private ArrayList books;
    private ArrayList bookTitles;
    private ArrayList groupNames;

    private HashMap childrenByGroup;
    private HadithsLoadedCallback listener;

    public static BookmarksFragment newInstance() {
        instance = new BookmarksFragment();
        return instance;
    }

    public static BookmarksFragment getInstance() {
        return instance;
    }

    /**
     * Needs listView from onCreateView, so it can only run after the view exists. Groups follow
     * the order of BookmarkDao.getBookTitles. Each title is turned into a table name through
     * TableNames.titleToTable to fetch that book's bookmarks.
     */
    private void reload() {
        groupNames = new ArrayList();
        childrenByGroup = new HashMap();
        books = BookmarkDao.getAllBookmarks();

        // With no bookmarks the list is hidden, and the adapter receives the empty group list and
        // map.
        if (books.size() != 0) {
            listView.setVisibility(View.VISIBLE);
            bookTitles = BookmarkDao.getBookTitles();
            String[] titles = new String[bookTitles.size()];

            for (int i = 0; i < titles.length; i++) {
                titles[i] = (String) bookTitles.get(i);
                groupNames.add(titles[i]);
                hadiths = BookmarkDao.getBookmarksOfBook((String) TableNames.titleToTable.get(titles[i]));
                ArrayList children = new ArrayList();

                for (int j = 0; j < hadiths.size(); j++) {
                    children.add(hadiths.get(j));
                }
                // Children are keyed by title, so two equal titles would share one map entry
                // holding the later list.
                childrenByGroup.put(groupNames.get(i), children);
            }
        } else {
            listView.setVisibility(View.INVISIBLE);
        }
        // A fresh adapter replaces the old one on every reload instead of being updated in place.
        adapter = new BookmarkExpandableAdapter(getActivity().getApplicationContext(), groupNames, childrenByGroup);
        listView.setAdapter(adapter);
        adapter.notifyDataSetInvalidated();
        adapter.notifyDataSetChanged();
    }

    public final void setListener(HadithsLoadedCallback listener) {
        this.listener = listener;
    }

    /**
     * Rebuilds everything through reload; the notify calls here repeat the ones already made at
     * the end of reload.
     */
    public final void refresh() {
        reload();
        adapter.notifyDataSetInvalidated();
        adapter.notifyDataSetChanged();
    }

    @Override
    public final void onClick(View view) {
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = layoutInflater
                .inflate(R.layout.fragment_bookmarks, viewGroup, false);
        this.titleView = (TextView) view.findViewById(R.id.tv_bookmarkpage_title);
        this.listView = (ExpandableListView) view.findViewById(R.id.elv_bookmark_expandable_list);
        this.titleView.setText(R.string.title_bookmarks);
        this.listView.setOnChildClickListener(this);
        this.reload();
        return view;
    }

    @Override
    public final boolean onChildClick(ExpandableListView a, View v, int groupPosition, int childPosition, long id) {
        // Finds the child through the group name at groupPosition, then its list at childPosition,
        // matching how reload built the adapter's data.
        BookmarkModel bookmarkModel = (BookmarkModel) ((ArrayList) this.childrenByGroup
                .get(this.groupNames.get(groupPosition)))
                .get(childPosition);
        String tableName = bookmarkModel.getTableName();
        int indexID = Integer.valueOf(bookmarkModel.getIndexID());
        ArrayList hadiths = HadithDao.getHadithsByChapterNumber(tableName,
                bookmarkModel.getChapterNumber());
        BookDetailsModel book = BookDetailsDao.getBookDetails(tableName);
        // Moves the activity's pager to its first page. The listener then gets the whole chapter's
        // hadiths, the bookmark's index id, the table name and the book details.
        HadithActivity.getInstance().getViewPager().setCurrentItem(0);
        this.listener.onHadithsLoaded(hadiths, indexID, tableName, book);
        return true;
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
