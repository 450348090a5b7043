/*
 * Backs the expandable bookmark list: groups holds the group keys, and childMap maps each key to
 * an ArrayList of BookmarkModel. Each child row shows a chapter line and the hadith text, and its
 * delete button gets a BookmarkDeleteListener that edits groups and childMap in place. A group
 * header is built from one of its bookmarks through HadithTextUtils.formatCitation, with the child
 * count added when there is more than one. Which bookmark is used depends on the last child index
 * passed to getChildId.
 */
package com.pelradex.completehadith.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelradex.completehadith.R;
import com.pelradex.completehadith.utils.ViewUtils;
import com.pelradex.completehadith.text.HadithTextUtils;
import com.pelradex.completehadith.models.BookmarkModel;

import java.util.ArrayList;
import java.util.HashMap;

public final class BookmarkExpandableAdapter extends BaseExpandableListAdapter {

    ArrayList groups;
    /**
     * Every key in groups needs an entry here; a missing one leaves ch null in getChild and
     * getChildrenCount.
     */
    HashMap childMap;
    private Context context;
    /**
     * Written by getChildId and read by getGroupView, so headers follow the order in which the
     * list asks for child ids.
     */
    private int lastChildIndex;

    public BookmarkExpandableAdapter(Context context, ArrayList groups, HashMap childMap) {
        this.context = context;
        this.groups = groups;
        this.childMap = childMap;
    }

    public final Object getChild(int groupPosition, int childPosition) {
        ArrayList ch = (ArrayList) childMap.get(groups.get(groupPosition));
        return ch.get(childPosition);
    }

    public final long getChildId(int groupPosition, int childPosition) {
        lastChildIndex = childPosition;
        return childPosition;
    }

    public final View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        BookmarkModel bm = (BookmarkModel) getChild(groupPosition, childPosition);
        String citation = HadithTextUtils.stripLeadingZeros(bm.getChapterNumber());
        StringBuilder sb = new StringBuilder("Ch ");
        sb.append(citation).append(" - ").append(bm.getChapterTitle());
        String chapterLine = sb.toString();
        // Chapter numbers 999, 998 and 997 show only the title; otherwise chapter 12 titled T
        // gives "Ch 12 - T".
        if (citation.equals("999") || citation.equals("998")
                || citation.equals("997")) {
            chapterLine = bm.getChapterTitle();
        }
        String content = bm.getHadithText();
        TextView itemTitle, itemContent;
        ImageView deleteButton;

        // A recycled row is reused, and all three views are set again so it keeps nothing from its
        // previous bookmark.
        if (convertView == null) {
            convertView = ViewUtils.inflateLayout(context, R.layout.bookmark_exp_listview_item, parent);
        }
        itemTitle = (TextView) convertView.findViewById(R.id.tv_bookmark_elvItemTitle);
        itemContent = (TextView) convertView.findViewById(R.id.tv_bookmark_elvItemContent);
        deleteButton = (ImageView) convertView.findViewById(R.id.btn_deleteBookmarks);
        itemTitle.setText(chapterLine);
        itemContent.setText(content);
        deleteButton.setOnClickListener(new BookmarkDeleteListener(this, bm, groupPosition, childPosition));

        return convertView;
    }

    public final int getChildrenCount(int groupPosition) {
        ArrayList ch = (ArrayList) childMap.get(groups.get(groupPosition));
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

    /**
     * For example, lastChildIndex 4 in a group of two picks child 1. An empty group would give
     * index -1 and make get throw, which BookmarkDeleteListener avoids by removing any group whose
     * list empties.
     */
    public final View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // The header is built from the child at lastChildIndex, so it depends on which child id
        // the list requested last; a group with fewer children uses its last one.
        BookmarkModel bookmark = (BookmarkModel) getChild(groupPosition,
                Math.min(lastChildIndex, getChildrenCount(groupPosition) - 1));

        String chapter = HadithTextUtils.stripLeadingZeros(bookmark.getChapterNumber());
        String chapterTitle = bookmark.getChapterTitle();
        String tablename = bookmark.getTableName();
        String headerVal = HadithTextUtils.formatCitation(tablename, chapter, chapterTitle);

        TextView headerTV;
        int childCount = getChildrenCount(groupPosition);

        if (convertView == null) {
            convertView = ViewUtils.inflateLayout(context, R.layout.bookmark_exp_listview_header, parent);
        }
        headerTV = (TextView) convertView.findViewById(R.id.tv_bookmark_elvListHeader);

        // Three bookmarks give "<header> (3)"; a single bookmark shows the header alone.
        if (childCount == 1) {
            headerTV.setText(headerVal);
        } else {
            StringBuilder withChildCount = new StringBuilder(String.valueOf(headerVal)).append(" (");
            withChildCount.append(childCount).append(")");
            headerTV.setText(withChildCount.toString());
        }

        return convertView;
    }

    public final boolean hasStableIds() {
        // Ids are positions, which shift when a bookmark is deleted.
        return false;
    }

    public final boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

}
