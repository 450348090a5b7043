/*
 * Adds a tag typed into the manage-tags dialog, then reloads all tags from the database into the
 * owning fragment's tagListAdapter. TagsFragment.onClick must already have created that adapter.
 */
package com.pelradex.completehadith.hadithdetails;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import com.pelradex.completehadith.MainApplication;
import com.pelradex.completehadith.database.TagDao;

import java.util.ArrayList;

final class AddTagClickListener implements View.OnClickListener {

    final TagsFragment owner;
    private final EditText input;
    private final ListView tagList;

    AddTagClickListener(TagsFragment owner, EditText input, ListView tagList) {
        this.owner = owner;
        this.input = input;
        this.tagList = tagList;
    }

    @Override
    public final void onClick(View view) {
        // Empty input only shows a toast; nothing is written and the list is left as it is.
        if (input.length() != 0) {
            TagDao.insertTag(input.getText().toString());
            input.setText("");
            // The list may have been hidden when the dialog opened with no tags, so it is shown
            // once a tag exists.
            tagList.setVisibility(View.VISIBLE);

            ArrayList tags = TagDao.getAllTags();
            owner.tagListAdapter.clear();
            owner.tagListAdapter.addAll(tags);
            owner.tagListAdapter.notifyDataSetChanged();
        } else {
            Toast.makeText(MainApplication.getInstance(), "Insert new Tag Name", Toast.LENGTH_SHORT).show();
        }
    }
}
