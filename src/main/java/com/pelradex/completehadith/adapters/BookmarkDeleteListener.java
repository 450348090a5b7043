/*
 * Delete-button handler for one bookmark row. It removes the bookmark through BookmarkDao, then
 * removes it from the adapter's child list, drops its group once that list is empty, and refreshes
 * the list.
 */
package com.pelradex.completehadith.adapters;

import android.view.View;

import com.pelradex.completehadith.database.BookmarkDao;
import com.pelradex.completehadith.models.BookmarkModel;

import java.util.ArrayList;

final class BookmarkDeleteListener
    implements View.OnClickListener {

    final BookmarkExpandableAdapter adapter;
    private final BookmarkModel bookmark;
    private final int groupIndex;
    private final int childIndex;

    BookmarkDeleteListener(BookmarkExpandableAdapter owner, BookmarkModel model, int group, int child)
    {
        adapter = owner;
        bookmark = model;
        groupIndex = group;
        childIndex = child;
    }

    public final void onClick(View view)
    {
        BookmarkDao.deleteBookmark(bookmark);
        // groupIndex and childIndex are the positions captured when getChildView last bound this
        // row.
        String tempGroup = (String) adapter.groups.get(groupIndex);
        ((ArrayList) adapter.childMap.get(tempGroup)).remove(childIndex);
        if(((ArrayList) adapter.childMap.get(tempGroup)).size() <= 0)
            adapter.groups.remove(groupIndex);
        adapter.notifyDataSetChanged();
        adapter.notifyDataSetInvalidated();
    }
}
