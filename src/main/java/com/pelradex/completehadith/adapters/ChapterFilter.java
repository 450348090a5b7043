/*
 * Filter for ChapterIndexAdapter: performFiltering queries HadithDao for the adapter's table,
 * searching with the constraint or listing every chapter when it is empty. publishResults then
 * replaces adapter.chapters and notifies the list.
 */
package com.pelradex.completehadith.adapters;

import android.widget.Filter;

import com.pelradex.completehadith.database.HadithDao;

import java.util.ArrayList;

final class ChapterFilter extends Filter {

    final ChapterIndexAdapter adapter;

    ChapterFilter(ChapterIndexAdapter chapterIndexAdapter)
    {
        adapter = chapterIndexAdapter;
    }

    protected final FilterResults performFiltering(CharSequence constraint)
    {
        FilterResults results = new FilterResults();
        // A null constraint would throw here, since length is called on it.
        if (constraint.length() != 0)
        {
            results.values = HadithDao.searchChapters(adapter.tableName, constraint);
        } else
        {
            results.values = HadithDao.getChapters(adapter.tableName);
        }
        return results;
    }

    protected final void publishResults(CharSequence constraint, FilterResults filterResults)
    {
        adapter.chapters = (ArrayList) filterResults.values;
        adapter.notifyDataSetChanged();
    }
}
