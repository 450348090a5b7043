/*
 * Deletes every tag checked in a HadithDetailsFragment's tag adapter, removing the tag's hadith
 * links before the tag itself. It then reloads all tags into the adapter and resets the given list
 * view.
 */
package com.pelradex.completehadith.hadithdetails;

import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import com.pelradex.completehadith.MainApplication;
import com.pelradex.completehadith.database.TagDao;
import com.pelradex.completehadith.database.TaggedHadithDao;
import com.pelradex.completehadith.models.TagModel;

import java.util.ArrayList;

final class DetailsDeleteTagsClickListener implements View.OnClickListener {
	final HadithDetailsFragment fragment;
	private final ListView listView;

	DetailsDeleteTagsClickListener(final HadithDetailsFragment fragment, final ListView listView) {
		this.fragment = fragment;
		this.listView = listView;
	}

	public final void onClick(final View view) {
		// Iterates the adapter's own list; the list is cleared only after the loop ends.
		final ArrayList tags = fragment.tagAdapter.tags;
		boolean anyDeleted = false;
		for (int i = 0; i < tags.size(); i++) {
			final TagModel tag = (TagModel) tags.get(i);
			if (tag.isSelected()) {
				anyDeleted = true;
				// Rows that tie hadiths to this tag are deleted before the tag row itself.
				TaggedHadithDao.deleteByTagId(tag.getId());
				TagDao.deleteTag(tag.getId());
			}
		}
		// The reload and toast happen only when at least one tag was checked.
		if (anyDeleted) {
			final ArrayList allTags = TagDao.getAllTags();
			// The adapter is cleared and refilled from the database, so it shows only the tags
			// that remain.
			fragment.tagAdapter.clear();
			fragment.tagAdapter.addAll(allTags);
			fragment.tagAdapter.notifyDataSetChanged();
			fragment.resetTagList(listView);
			Toast.makeText(MainApplication.getInstance(), "Tags are deleted!", Toast.LENGTH_SHORT).show();
		}
	}
}
