/*
 * Deletes every tag ticked in the manage-tags dialog, together with all of its tagged hadith rows,
 * then reloads the dialog's list from the database.
 */
package com.pelradex.completehadith.hadithdetails;

import android.view.View;
import android.widget.Toast;

import com.pelradex.completehadith.MainApplication;
import com.pelradex.completehadith.database.TagDao;
import com.pelradex.completehadith.database.TaggedHadithDao;
import com.pelradex.completehadith.models.TagModel;

import java.util.ArrayList;

final class DeleteTagsClickListener implements View.OnClickListener {

    final TagsFragment owner; //<-- outer parent

    DeleteTagsClickListener(TagsFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        ArrayList tags = owner.tagListAdapter.tags;

        boolean anyDeleted = false;
        for (int i = 0; i < tags.size(); i++) {
            TagModel tagModel = (TagModel) tags.get(i);
            // For each selected tag the tagged rows are deleted first, then the tag, so no row is
            // left with a removed tag id.
            if (tagModel.isSelected()) {
                anyDeleted = true;
                TaggedHadithDao.deleteByTagId(tagModel.getId());
                TagDao.deleteTag(tagModel.getId());
            }
        }
        // With nothing selected the list is left alone and no toast is shown.
        if (anyDeleted) {
            ArrayList updatedTags = TagDao.getAllTags();
            owner.tagListAdapter.clear();
            owner.tagListAdapter.addAll(updatedTags);
            owner.tagListAdapter.notifyDataSetChanged();

            Toast.makeText(MainApplication.getInstance(), "Tags are deleted!", Toast.LENGTH_SHORT).show();
        }
    }
}
