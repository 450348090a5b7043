/*
 * Handles the add-tag button in the tag dialog. A non-empty name from the input box is inserted
 * through TagDao, and the box is cleared. The dialog's list is then rebound to a new TagsAdapter
 * built from every stored tag and the current hadith's tagged entries. That adapter is written
 * back to fragment.tagAdapter, which is the adapter saveTagChanges reads, so selections made after
 * adding a tag are the ones saved. An empty box only shows a toast.
 */
package com.pelradex.completehadith.hadithdetails;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import com.pelradex.completehadith.MainApplication;
import com.pelradex.completehadith.adapters.TagsAdapter;
import com.pelradex.completehadith.database.TagDao;
import com.pelradex.completehadith.database.TaggedHadithDao;
import com.pelradex.completehadith.models.TagModel;

import java.util.ArrayList;
import java.util.Hashtable;

final class AddTagListener implements View.OnClickListener {
    final HadithDetailsFragment fragment;
    private final EditText tagInput;
    private final ListView tagList;

    AddTagListener(HadithDetailsFragment f, EditText e, ListView l) {
        fragment = f;
        tagInput = e;
        tagList = l;
    }

    @Override
    public final void onClick(View v) {
        //check if it is empty
        if(tagInput.length() != 0) {
            String newTagName = tagInput.getText().toString();
            TagDao.insertTag(newTagName);
            //clear edit text
            tagInput.setText("");
            tagList.setVisibility(ListView.VISIBLE);

            ArrayList<TagModel> allTags = TagDao.getAllTags();
            fragment.tagAdapter.clear();
            fragment.tagAdapter.addAll(allTags);
            fragment.tagAdapter.notifyDataSetChanged();

            // A second list is fetched for the new adapter, so the adapter refilled just above is
            // replaced rather than kept on the list view.
            ArrayList<TagModel> adapterTags = TagDao.getAllTags();
            Hashtable taggedList = TaggedHadithDao.getByHadithText(fragment.hadith.getHadithText());
            tagList.setVisibility(ListView.VISIBLE);
            //add to arraylist in the adapter
            fragment.tagAdapter = new TagsAdapter(MainApplication.getInstance(), adapterTags, taggedList);
            tagList.setAdapter(fragment.tagAdapter);
        } else {
            Toast.makeText(MainApplication.getInstance(), "Insert new Tag Name", Toast.LENGTH_SHORT).show();
        }
    }
}
