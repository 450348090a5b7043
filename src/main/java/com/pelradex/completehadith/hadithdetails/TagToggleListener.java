/*
 * Handles the tag option of the options dialog. For an untagged hadith, it replaces the options
 * dialog with a tag dialog listing every stored tag, marked against the hadith's existing tagged
 * entries. It then wires the dialog's add, delete, close and done buttons. The adapter is stored
 * in fragment.tagAdapter, so AddTagListener can replace it and TagDoneListener can save from it.
 * For a tagged hadith, a click instead removes the tag links for its text and clears the tagged
 * flag in memory and in the hadith table. The icons are refreshed in both cases.
 */
package com.pelradex.completehadith.hadithdetails;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import com.pelradex.completehadith.MainApplication;
import com.pelradex.completehadith.R;
import com.pelradex.completehadith.adapters.TagsAdapter;
import com.pelradex.completehadith.database.HadithDao;
import com.pelradex.completehadith.database.TagDao;
import com.pelradex.completehadith.database.TaggedHadithDao;
import com.pelradex.completehadith.models.TagModel;

import java.util.ArrayList;
import java.util.Hashtable;

final class TagToggleListener implements View.OnClickListener {

    final HadithDetailsFragment fragment;
    private final Dialog dialog;

    TagToggleListener(HadithDetailsFragment f, Dialog d) {
        fragment = f;
        dialog = d;
    }

    @Override
    public final void onClick(View v) {
        // Tag
        if (!fragment.hadith.isTagged()) {
            // If the hadith is NOT tagged yet
            dialog.dismiss();

            Dialog tagDialog = new Dialog(fragment.getActivity());
            tagDialog.setContentView(R.layout.alertdialog_tag_layout);
            tagDialog.setTitle("Tag");

            Button doneButton = (Button) tagDialog.findViewById(R.id.btn_tag_done);
            Button closeButton = (Button) tagDialog.findViewById(R.id.btn_tag_close);
            EditText input = (EditText) tagDialog.findViewById(R.id.et_tag_newtags);
            Button tagAddNewButton = (Button) tagDialog.findViewById(R.id.btn_tag_addTag);
            Button deleteTagsButton = (Button) tagDialog.findViewById(R.id.btn_tag_deleteTag);
            ListView listOfTags = (ListView) tagDialog.findViewById(R.id.lv_tag_listOfTags);


            ArrayList<TagModel> tagList = TagDao.getAllTags();
            Hashtable taggedList = TaggedHadithDao.getByHadithText(fragment.hadith.getHadithText());
            // With no stored tags the list is made invisible but still takes its space, and it
            // gets an empty adapter so fragment.tagAdapter belongs to this dialog. AddTagListener
            // makes the list visible once a tag is added.
            if(tagList.size() == 0) {
                listOfTags.setVisibility(ListView.INVISIBLE);
                fragment.tagAdapter = new TagsAdapter(MainApplication.getInstance(), tagList, taggedList);
                listOfTags.setAdapter(fragment.tagAdapter);
            } else {
                listOfTags.setVisibility(ListView.VISIBLE);
                fragment.tagAdapter = new TagsAdapter(MainApplication.getInstance(), tagList, taggedList);
                listOfTags.setAdapter(fragment.tagAdapter);
            }

            deleteTagsButton.setOnClickListener(new DetailsDeleteTagsClickListener(fragment, listOfTags));
            closeButton.setOnClickListener(new CloseDialogListener(fragment, tagDialog));
            doneButton.setOnClickListener(new TagDoneListener(fragment, tagDialog));
            tagAddNewButton.setOnClickListener(new AddTagListener(fragment, input, listOfTags));
            tagDialog.show();
        } else {
            // Un-Tag it
            fragment.hadith.setTagged(false);
            // The model and table flags are cleared first. Deleting by hadith text then removes
            // the links for every tag at once.
            HadithDao.setTag(fragment.hadith, false);
            //delete from tagged hadith table
            TaggedHadithDao.deleteByHadithText(fragment.hadith.getHadithText());

            // Display the msg
            Toast.makeText(fragment.getActivity(), "Hadith is Un-Tagged!",
                    Toast.LENGTH_SHORT).show();
            // After done dismiss the dialog
            dialog.dismiss();
        }
        fragment.refreshIcons();
    }
}
