/*
 * Backs an expandable list of tagged hadiths: groupTitles orders the headers, and childrenByGroup
 * maps each title to its rows. Child views look up the hadith in the database to show its number.
 * Each row's trash icon gets a DeleteTagClickListener, which edits these same collections in place
 * and then notifies the adapter.
 */
package com.pelradex.completehadith.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelradex.completehadith.R;
import com.pelradex.completehadith.TableNames;
import com.pelradex.completehadith.database.HadithDao;
import com.pelradex.completehadith.utils.ViewUtils;
import com.pelradex.completehadith.text.HadithTextUtils;
import com.pelradex.completehadith.models.HadithModel;
import com.pelradex.completehadith.models.HadithReferenceModel;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Adapter for the expandable listview of tagged hadiths, grouped under their headers
 */
public final class TagExpandableAdapter extends BaseExpandableListAdapter{
	private Context context;
	/**
	 * Every title here must be a key in childrenByGroup; otherwise getChild and getChildrenCount
	 * get null from the map.
	 */
	ArrayList<String> groupTitles;
	HashMap<String, ArrayList<HadithReferenceModel>> childrenByGroup;
	
	public TagExpandableAdapter(Context context, ArrayList<String> list, HashMap<String, ArrayList<HadithReferenceModel>> map){
		this.context = context;
		groupTitles = list;
		childrenByGroup = map;
	}
	
	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return childrenByGroup.get(groupTitles.get(groupPosition)).get(childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		lastChildId = childPosition;
		return childPosition;
	}
	
	private int lastChildId;

	@Override
	public View getChildView(final int groupPosition, final int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		final HadithReferenceModel tags = (HadithReferenceModel) getChild(groupPosition, childPosition);
		// One database lookup per bind, used only for the hadith number shown on the chapter line.
		HadithModel h = HadithDao.getHadith(tags.getTableName(), tags.getHadithText());
		String chapterName = h.getHadithNumber();
		String chapterNum = HadithTextUtils.stripLeadingZeros(tags.getChapterNumber());
		String tabName = (String) TableNames.tableToTitle.get(tags.getTableName());
		String text = tags.getHadithText();
		if(convertView == null){
			// A recycled view keeps its inflated layout; only the texts, the visibility and the
			// listener are reset below.
			convertView = ViewUtils.inflateLayout(context, R.layout.tag_exp_listview_item, parent);
		}
		
		TextView title = (TextView) convertView.findViewById(R.id.tv_tag_elvItemTitle);
		TextView chapterTitle = (TextView) convertView.findViewById(R.id.tv_tag_elvItemChapterTitle);
		TextView content = (TextView) convertView.findViewById(R.id.tv_tag_elvItemContent);
		ImageView trash = (ImageView) convertView.findViewById(R.id.btn_deleteTags);
		
		title.setText(tabName);
		// For chapter numbers 999, 998 and 997 the chapter line is hidden. Visibility is set in
		// both branches because the view may be recycled from a row that hid it.
		if(chapterNum.equals("999") || chapterNum.equals("998") || chapterNum.equals("997")){
			chapterTitle.setVisibility(View.GONE);
		}
		else{
			chapterTitle.setVisibility(View.VISIBLE);
			chapterTitle.setText("Ch " + chapterNum + " - " + chapterName);
		}
		content.setText(text);
		
		// A fresh listener per bind carries this row's current positions, so a recycled view
		// deletes the row it now shows.
		trash.setOnClickListener(new DeleteTagClickListener(this, tags, groupPosition, childPosition));

		return convertView;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return childrenByGroup.get(groupTitles.get(groupPosition)).size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return groupTitles.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		return groupTitles.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		String headerTitle = (String) getGroup(groupPosition);
		int listCount = getChildrenCount(groupPosition);
		if(convertView == null){
			convertView = ViewUtils.inflateLayout(context, R.layout.tag_exp_listview_header, parent);
		}
		
		TextView lblListHeader = (TextView) convertView.findViewById(R.id.tv_tag_elvListHeader);
		// The count appears only for groups with more than one row: 3 rows show "Title (3)", while
		// one row shows just "Title".
		if(listCount == 1){
			lblListHeader.setText(headerTitle);
		}
		else{
			lblListHeader.setText(headerTitle + " (" + listCount + ")");
		}
		
		return convertView;
	}

	@Override
	public boolean hasStableIds() {
		// Ids are plain positions, which shift after a delete, so they are not stable.
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}
	
}
