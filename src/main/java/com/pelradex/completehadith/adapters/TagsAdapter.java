/*
 * Binds checkable tag rows. Each row's label and checkbox share a TagViewHolder, and their click
 * listeners write the checked state back into the TagModel at that position. Tags whose id appears
 * in selectedTags start out selected.
 */
package com.pelradex.completehadith.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.pelradex.completehadith.R;
import com.pelradex.completehadith.utils.ViewUtils;
import com.pelradex.completehadith.models.TagModel;

import java.util.ArrayList;
import java.util.Hashtable;

/**
 * This is the adapter for the list of tags.
 */

public final class TagsAdapter extends ArrayAdapter<TagModel>{
	private int layoutId;
	public ArrayList<TagModel> tags;
	/**
	 * Keyed by tag id as a string; only containsKey is used, so the values are ignored here.
	 */
	private Hashtable selectedTags;
	private Context context;

	public TagsAdapter(Context context, ArrayList<TagModel> models, Hashtable selectedTags) {
		super(context, R.layout.tags_layout,  models);
		this.context = context;
		this.tags = models;
		layoutId = R.layout.tags_layout;
		this.selectedTags = selectedTags;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent){
		TagViewHolder holder = null;
		
		// Click listeners are attached on every bind, so a reused row acts on the tag it shows.
		if(convertView == null){
			convertView = ViewUtils.inflateLayout(context, layoutId, parent);
			holder = new TagViewHolder();
			holder.label = (TextView) convertView.findViewById(R.id.tv_tagsLabel);
			holder.checkBox = (CheckBox) convertView.findViewById(R.id.cb_tags);
			
			convertView.setTag(holder);
		}
		else{
			holder = (TagViewHolder) convertView.getTag();
		}
		holder.label.setOnClickListener(new TagLabelClickListener(this, holder, position));
		
		holder.checkBox.setOnClickListener(new TagCheckClickListener(this, position, holder));

		TagModel model = tags.get(position);
		int tagId = model.getId();
		String tagNumber = String.valueOf(tagId);
		// The id is turned into text for the lookup, e.g. id 12 is looked up as "12".
		boolean selected = selectedTags.containsKey(tagNumber);
		if(selected){
			tags.get(position).setSelected(true);
			holder.checkBox.setChecked(true);
			holder.checkBox.setTag(model);
		}
		// The checkbox shows the model's flag, which covers both preselected tags and the user's
		// own toggles. The flag is applied on every bind because the holder may be recycled from
		// another row.
		holder.checkBox.setChecked(model.isSelected());
		holder.label.setText(model.getName());
		return convertView;
	}
}
