package com.pelradex.completehadith.adapters;

import android.widget.Filter;

import com.pelradex.completehadith.database.HadithDao;

import java.util.ArrayList;

// Referenced classes of package com.pelradex.completehadith.adapters:
//            ChapterIndexAdapter

final class ChapterFilter extends Filter {

    final ChapterIndexAdapter adapter;

    private ChapterFilter(ChapterIndexAdapter chapterIndexAdapter)
    {
        adapter = chapterIndexAdapter;
    }

    /**
     * Runs on the Filter's worker thread, so it may query the database directly.
     */
    protected final android.widget.Filter.FilterResults performFiltering(CharSequence constraint)
    {
        FilterResults results = new FilterResults();
        // An empty constraint restores the full chapter list for the table instead of searching.
        if (constraint.length() != 0)
        {
            results.values = HadithDao.searchChapters(adapter.query, constraint);
        } else
        {
            results.values = HadithDao.getChapters(adapter.query);
        }
        return results;
    }

    /**
     * Runs on the UI thread, where it swaps the adapter's list and redraws.
     */
    protected final void publishResults(CharSequence constraint, android.widget.Filter.FilterResults filterResults)
    {
        adapter.chapters = (ArrayList) filterResults.values;
        adapter.notifyDataSetChanged();
    }

    /**
     * The byte argument is unused and only selects this overload.
     */
    ChapterFilter(ChapterIndexAdapter chapterIndexAdapter, byte ignored)
    {
        this(chapterIndexAdapter);
    }
}
