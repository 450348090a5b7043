/*
 * Handles the trash icon on a tagged-hadith row: deletes the stored tag, removes the row from the
 * adapter's grouped data, recomputes whether the hadith still has any tag, then refreshes the
 * list.
 */
package com.pelradex.completehadith.adapters;

import android.view.View;

import com.pelradex.completehadith.database.HadithDao;
import com.pelradex.completehadith.database.TaggedHadithDao;
import com.pelradex.completehadith.models.HadithReferenceModel;

/**
 * Listens to clicks on "Delete tag" button
 */
final class DeleteTagClickListener implements View.OnClickListener{
	private final TagExpandableAdapter adapter;
	private final HadithReferenceModel taggedHadith;
	private final int groupPosition;
	private final int childPosition;

	DeleteTagClickListener(TagExpandableAdapter owner, HadithReferenceModel reference, int group, int child) {
		adapter = owner;
		taggedHadith = reference;
		groupPosition = group;
		childPosition = child;
	}

	@Override
	public void onClick(View v) {
		TaggedHadithDao.deleteTaggedHadith(taggedHadith);
		String groupTitle = adapter.groupTitles.get(groupPosition);
		adapter.childrenByGroup.get(groupTitle).remove(childPosition);
		// A group left with no rows loses its title, so no bare header is drawn; its map entry is
		// left in place.
		if(adapter.childrenByGroup.get(groupTitle).size() <= 0){
			adapter.groupTitles.remove(groupPosition);
		}
		String table = taggedHadith.getTableName();
		String hadithText = taggedHadith.getHadithText();
        // The hadith may carry other tags, so its flag is set from what remains rather than simply
        // cleared.
        boolean hasTags = TaggedHadithDao.existsByHadithText(hadithText);
        HadithDao.setTagByText(table, hadithText, hasTags);
		adapter.notifyDataSetChanged();
		adapter.notifyDataSetInvalidated();
	}
}
