/*
 * List adapter that shows the number and title of each chapter of one table. Its chapters list is
 * swapped by ChapterFilter, which reads tableName to know which table to query.
 */
package com.pelradex.completehadith.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.pelradex.completehadith.R;
import com.pelradex.completehadith.utils.ViewUtils;
import com.pelradex.completehadith.models.Chapter;

import java.util.ArrayList;

public final class ChapterIndexAdapter extends BaseAdapter implements Filterable {

    /**
     * Package-private so ChapterFilter can replace it; getCount reads it directly, so it must
     * never be null.
     */
    ArrayList chapters;
    String tableName;
    private Context context;
    private Filter filter;

    public ChapterIndexAdapter(Context context, String tableName, ArrayList chapterList) {
        this.context = context;
        chapters = chapterList;
        this.tableName = tableName;
    }

    public final int getCount() {
        return chapters.size();
    }

    public final Filter getFilter() {
        // Created on the first request and then reused.
        if (filter == null)
            filter = new ChapterFilter(this);
        return filter;
    }

    public final Object getItem(int i) {
        return chapters.get(i);
    }

    public final long getItemId(int i) {
        return i;
    }

    public final View getView(int i, View view, ViewGroup parent){
        // Inflates a new row on every call and ignores the recycled view.
        View row = ViewUtils.inflateLayout(context, R.layout.chapter_index_list, parent);
        // Items that are not Chapter objects leave the row's text views as inflated.
        if (getItem(i) instanceof Chapter) {
            TextView numberText = (TextView) row.findViewById(R.id.chapter_index_number_layout);
            TextView titleText = (TextView) row.findViewById(R.id.chapter_index_title_layout);
            Chapter chapter = (Chapter) getItem(i);
            numberText.setText(chapter.getNumber());
            titleText.setText(chapter.getTitle());

        }

        return row;
    }
}
