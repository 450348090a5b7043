/*
 * List adapter that previews the hadiths of one table: each row shows a title whose format depends
 * on tableName, with the hadith text below it.
 */
package com.pelradex.completehadith.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelradex.completehadith.MainApplication;
import com.pelradex.completehadith.R;
import com.pelradex.completehadith.utils.ViewUtils;
import com.pelradex.completehadith.models.HadithModel;

import java.util.ArrayList;

public final class HadithPreviewAdapter extends BaseAdapter {

    private ArrayList hadiths;
    private String tableName;
    private Context context;

    public HadithPreviewAdapter(Context context, String tableName, ArrayList hadiths) {
        this.context = context;
        this.hadiths = hadiths;
        this.tableName = tableName;
    }

    @Override
    public final int getCount() {
        return hadiths.size();
    }

    @Override
    public final Object getItem(int position) {
        return hadiths.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int pos, View convertView, ViewGroup parent) {
        // Inflates a fresh row on every call, using the application instance as its context.
        View v = ViewUtils.inflateLayout(MainApplication.getInstance(), R.layout.hadith_preview_list, parent);
        // Items that are not HadithModel objects return the row without any text set.
        if (this.getItem(pos) instanceof HadithModel) {
            TextView hadithTitle = (TextView) v.findViewById(R.id.hadith_title);
            TextView smallDesc = (TextView) v.findViewById(R.id.hadith_small_desc);
            HadithModel hadith = (HadithModel) this.getItem(pos);
            // Numbers come from the list position: pos 0 in tbl_qudsi gives "Hadith : 1", and pos
            // 2 in tbl_sunnah with chapter title T gives "3. T". tbl_nawawis shows the chapter
            // title, and every other table shows the hadith title.
            if (tableName.equals("tbl_qudsi")) {
                hadithTitle.setText("Hadith : " + (pos + 1));
            } else if (tableName.equals("tbl_sunnah")) {
                hadithTitle.setText(new StringBuilder(String.valueOf(pos + 1))
                        .append(". ").append(hadith.getChapterTitle()).toString());
            } else if (tableName.equals("tbl_nawawis")) {
                hadithTitle.setText(hadith.getChapterTitle());
            } else {
                hadithTitle.setText(hadith.getHadithTitle());
            }
            smallDesc.setText(hadith.getHadithText());
        }
        return v;
    }

}
