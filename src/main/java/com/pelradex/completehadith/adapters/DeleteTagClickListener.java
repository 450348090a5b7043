package com.pelradex.completehadith.adapters;

import android.view.View;

import com.pelradex.completehadith.MainApplication;
import com.pelradex.completehadith.database.HadithDao;
import com.pelradex.completehadith.database.TagDao;
import com.pelradex.completehadith.database.TaggedHadithDao;
import com.pelradex.completehadith.models.HadithModel;
import com.pelradex.completehadith.models.HadithReferenceModel;
import com.pelradex.completehadith.models.TagModel;

import java.util.ArrayList;
import java.util.Hashtable;

/**
 * Listens to clicks on "Delete tag" button
 */
final class DeleteTagClickListener implements View.OnClickListener{
	private final TagExpandableAdapter adapter;
	private final HadithModel model;
	private final HadithReferenceModel tags;
	private final int groupPosition;
	private final int childPosition;

	DeleteTagClickListener(TagExpandableAdapter owner, HadithReferenceModel t, int group, int child, HadithModel h) {
		adapter = owner;
		tags = t;
		groupPosition = group;
		childPosition = child;
		model = h;
	}

	@Override
	public void onClick(View v) {
		// The database row is deleted first, then the in-memory lists are updated to match.
		TaggedHadithDao.deleteTaggedHadith(tags);
		String keys = adapter.groupTitles.get(groupPosition);
		// childPosition is an int, so this removes by index, not by object.
		adapter.childrenByGroup.get(keys).remove(childPosition);
		// An emptied group is dropped from the titles so no empty header is shown; its map entry
		// stays.
		if(adapter.childrenByGroup.get(keys).size() <= 0){
			adapter.groupTitles.remove(groupPosition);
		}
		ArrayList<TagModel> tagList = TagDao.getAllTags();
		Hashtable tags = TaggedHadithDao.getByHadithText(model.getHadithText());
		new TagsAdapter(MainApplication.getInstance(), tagList, tags);
		
		String table = this.tags.getTableName();
		String hadithId = this.tags.getHadithText();
        // Checked after the delete, so this reflects whether the hadith still has any tag left.
        boolean hasTags = TaggedHadithDao.existsByHadithText(hadithId);
        HadithDao.setTagByText(table, hadithId, hasTags);
		// Notified only after both lists have changed.
		adapter.notifyDataSetChanged();
		adapter.notifyDataSetInvalidated();
	}
}
