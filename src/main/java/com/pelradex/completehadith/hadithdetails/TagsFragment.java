/*
 * Lists tagged hadiths grouped by tag in an expandable list, opens a dialog for adding and
 * deleting tags, and passes a tapped hadith's chapter to a SectionLoadedCallback. onCreateView
 * builds the group names and a map from tag name to that tag's HadithReferenceModel rows once, and
 * onChildClick reads them back by position. onClick creates tagListAdapter along with the dialog's
 * listeners, and those listeners depend on that adapter existing. setSelectionListener must be
 * called before a child is tapped.
 */
package com.pelradex.completehadith.hadithdetails;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;

import com.pelradex.completehadith.MainApplication;
import com.pelradex.completehadith.R;
import com.pelradex.completehadith.activities.HadithActivity;
import com.pelradex.completehadith.adapters.TagExpandableAdapter;
import com.pelradex.completehadith.adapters.TagsAdapter;
import com.pelradex.completehadith.database.BookDetailsDao;
import com.pelradex.completehadith.database.HadithDao;
import com.pelradex.completehadith.database.TagDao;
import com.pelradex.completehadith.database.TaggedHadithDao;
import com.pelradex.completehadith.listeners.SectionLoadedCallback;
import com.pelradex.completehadith.models.BookDetailsModel;
import com.pelradex.completehadith.models.HadithReferenceModel;
import com.pelradex.completehadith.models.TagModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;

public final class TagsFragment extends Fragment
        implements View.OnClickListener,
        ExpandableListView.OnChildClickListener,
        ExpandableListView.OnGroupClickListener {

    private Button manageButton;
    private ExpandableListView listView;
    private TagExpandableAdapter adapter;

    /**
     * Set by newInstance; each call replaces it with the new fragment.
     */
    private static TagsFragment instance;
    private ArrayList taggedHadiths;
    private ArrayList hadithsOfTag;
    private ArrayList tags;
    private ArrayList groupNames;

    private HashMap childrenByGroup;
    private SectionLoadedCallback selectionListener;
    /**
     * Created in onClick for each opened dialog. AddTagClickListener and DeleteTagsClickListener
     * use it to refresh the tag list.
     */
    TagsAdapter tagListAdapter;

    public static TagsFragment newInstance() {
        instance = new TagsFragment();
        return instance;
    }

    public final void setSelectionListener(SectionLoadedCallback listener) {
        this.selectionListener = listener;
    }

    //click to tag management
    @Override
    public final void onClick(View view) {
        // A new dialog and adapter are built on every click, so the list always starts from the
        // tags currently in the database.
        final Dialog dialog = new Dialog(getActivity());
        dialog.setContentView(R.layout.alertdialog_tag_layout);
        dialog.setTitle("Tag");

        Button doneButton = (Button) dialog.findViewById(R.id.btn_tag_done);
        Button closeButton = (Button) dialog.findViewById(R.id.btn_tag_close);

        final EditText input = (EditText) dialog.findViewById(R.id.et_tag_newtags);
        Button addTagButton = (Button) dialog.findViewById(R.id.btn_tag_addTag);
        Button deleteTagButton = (Button) dialog.findViewById(R.id.btn_tag_deleteTag);
        final ListView tagList = (ListView) dialog.findViewById(R.id.lv_tag_listOfTags);

        ArrayList tags = TagDao.getAllTags();
        // Passed to the adapter empty in both branches.
        Hashtable tagsListHashTable = new Hashtable();

        // Both branches build the same adapter; only the list's visibility differs. With no tags
        // the list stays hidden until AddTagClickListener shows it.
        if (tags.size() == 0) {
            tagList.setVisibility(View.INVISIBLE);
            tagListAdapter = new TagsAdapter(MainApplication.getInstance(), tags, tagsListHashTable);
            tagList.setAdapter(tagListAdapter);
        } else {
            tagList.setVisibility(View.VISIBLE);
            tagListAdapter = new TagsAdapter(MainApplication.getInstance(), tags, tagsListHashTable);
            tagList.setAdapter(tagListAdapter);
        }

        // The handlers get this fragment rather than the adapter. They read tagListAdapter when
        // clicked, so they use the one created here.
        deleteTagButton.setOnClickListener(new DeleteTagsClickListener(this));

        closeButton.setOnClickListener(new CloseDialogClickListener(this, dialog));
        doneButton.setOnClickListener(new ConfirmDialogClickListener(this, dialog));
        addTagButton.setOnClickListener(new AddTagClickListener(this, input, tagList));

        dialog.show();
    }

    @Override
    public final View onCreateView(final LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = layoutInflater
                .inflate(R.layout.fragment_tags, viewGroup, false);

        //find control
        this.manageButton = (Button) view.findViewById(R.id.btn_tags_manage);
        this.listView = (ExpandableListView) view.findViewById(R.id.elv_tags_list);

        this.manageButton.setOnClickListener(this);
        this.listView.setOnGroupClickListener(this);
        this.listView.setOnChildClickListener(this);

        groupNames = new ArrayList();
        childrenByGroup = new HashMap();
        // Used only to decide whether any tagged row exists; the groups come from the per-tag
        // queries below.
        taggedHadiths = TaggedHadithDao.getAllTaggedHadiths();

        if (taggedHadiths.size() != 0) {
            listView.setVisibility(View.VISIBLE);
            tags = TagDao.getAllTags();

            // This first pass only logs each tag's position, id and name.
            int count = tags.size();
            for (int i = 0; i < count; i++) {
                String tagName = ((TagModel) tags.get(i)).getName();
                int tagId = ((TagModel) tags.get(i)).getId();
                Log.i("hammy_hadith", i + ": " + tagId + ":" + tagName);
            }

            Log.i("hammy_hadith", "----");
            // Tags with no tagged rows get no group, so groups follow TagDao.getAllTags order with
            // those tags skipped. For example, with tags A (2 rows), B (0) and C (1), the groups
            // are A at 0 and C at 1.
            for (int i = 0; i < count; i++) {
                String tagName = ((TagModel) tags.get(i)).getName();
                hadithsOfTag = TaggedHadithDao.getByTagId(((TagModel) tags.get(i)).getId());

                if (hadithsOfTag.size() > 0) {

                    groupNames.add(tagName);
                    ArrayList children = new ArrayList(); //<-- array list of HadithReferenceModel
                    for (int j = 0; j < hadithsOfTag.size(); j++) {
                        children.add(hadithsOfTag.get(j));
                    }

                    // Finds the last group with this name, which is the one just added, so the map
                    // key is tagName itself. Tags that share a name share one map entry holding
                    // the later tag's rows.
                    int position = 0;
                    for (int k = 0; k < groupNames.size(); k++) {
                        if (groupNames.get(k).equals(tagName)) {
                            position = k;
                        }
                    }
                    childrenByGroup.put(groupNames.get(position), children);
                }
            }
        } else {
            // With no tagged rows at all the list is hidden; the adapter still receives the empty
            // group list and map.
            listView.setVisibility(View.INVISIBLE);
        }
        adapter = new TagExpandableAdapter(getActivity().getApplicationContext(), groupNames, childrenByGroup);
        listView.setAdapter(adapter);

        return view;
    }

    @Override
    public final boolean onChildClick(ExpandableListView parent, View view, int groupPosition, int childPosition, long id) {
        // Looks the child up through the tag name at groupPosition, matching the structures built
        // in onCreateView.
        HadithReferenceModel hadithReferenceModel = (HadithReferenceModel) ((ArrayList) this.childrenByGroup.get(this.groupNames.get(groupPosition))).get(childPosition);

        //variables
        String tableName = hadithReferenceModel.getTableName();
        BookDetailsModel book = BookDetailsDao.getBookDetails(tableName);
        int indexID = Integer.valueOf(hadithReferenceModel.getIndexID());
        ArrayList hadiths = HadithDao.getHadithsByChapterNumber(tableName, hadithReferenceModel.getChapterNumber());

        // The pager moves to its first page before the listener receives the chapter's hadiths,
        // the index id, the table name and the book details.
        HadithActivity.getInstance().getViewPager().setCurrentItem(0);

        this.selectionListener.onSectionLoaded(hadiths, indexID, tableName, book);

        return true;
    }

    /**
     * Returning false leaves expanding and collapsing the group to the list itself.
     */
    @Override
    public final boolean onGroupClick(ExpandableListView expListView, View view, int groupPosition, long id) {
        return false;
    }

    @Override
    public final void onPause() {
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

}
