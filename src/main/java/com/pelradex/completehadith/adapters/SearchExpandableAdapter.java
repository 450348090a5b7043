/*
 * Backs the expandable search-results list, which is read-only. Each element of groups is a
 * HadithModel that is both the source of its header and the key into childMap, whose ArrayList
 * holds the HadithModel results shown under it. Child rows show only the hadith text, and nothing
 * here changes groups or childMap.
 */
package com.pelradex.completehadith.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.pelradex.completehadith.R;
import com.pelradex.completehadith.utils.ViewUtils;
import com.pelradex.completehadith.text.HadithTextUtils;
import com.pelradex.completehadith.models.HadithModel;

import java.util.ArrayList;
import java.util.HashMap;

public final class SearchExpandableAdapter extends BaseExpandableListAdapter {

    private ArrayList groups;
    /**
     * Keys are HadithModel objects, so lookups depend on HadithModel's equals and hashCode
     * matching the objects stored in groups.
     */
    private HashMap childMap;
    private Context context;


    public SearchExpandableAdapter(Context context, ArrayList groups, HashMap childMap) {
        this.context = context;
        this.groups = groups;
        this.childMap = childMap;
    }

    public final Object getChild(int groupPosition, int childPosition) {
        ArrayList ch = (ArrayList) childMap.get(groups.get(groupPosition));
        return ch.get(childPosition);
    }

    public final long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    public final View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        HadithModel hadith = (HadithModel) getChild(groupPosition, childPosition);
        String hadithText = hadith.getHadithText();
        TextView itemContent;

        // A recycled row has its only text view overwritten, so stale text does not carry over.
        if (convertView == null) {
            convertView = ViewUtils.inflateLayout(context, R.layout.search_exp_listview_item, parent);
        }
        itemContent = (TextView) convertView.findViewById(R.id.tv_search_elvItemContent);
        itemContent.setText(hadithText);

        return convertView;
    }

    public final int getChildrenCount(int groupPosition) {
        ArrayList ch = (ArrayList) childMap.get(groups.get(groupPosition));
        // A group whose key has no childMap entry makes this throw on the null list.
        return ch.size();
    }

    public final Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    public final int getGroupCount() {
        return groups.size();
    }

    public final long getGroupId(int groupPosition) {
        return groupPosition;
    }

    public final View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // The header comes from the group object itself, so unlike the bookmark and notes lists it
        // does not depend on which child ids were requested.
        HadithModel hadith = (HadithModel) groups.get(groupPosition);

        String tableName = hadith.getTableName();
        String chapterNumber = hadith.getChapterNumber();
        String chapterTitle = hadith.getChapterTitle();
        // The chapter number is passed as stored, without stripLeadingZeros.
        String headerVal = HadithTextUtils.formatCitation(tableName, chapterNumber, chapterTitle);
        TextView headerTV;
        if (convertView == null) {
            convertView = ViewUtils.inflateLayout(context, R.layout.search_exp_listview_header, parent);
        }
        headerTV = (TextView) convertView.findViewById(R.id.tv_search_elvListHeader);
        headerTV.setText(headerVal);

        return convertView;
    }

    public final boolean hasStableIds() {
        return false;
    }

    public final boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
