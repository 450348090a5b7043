/*
 * Shows one hadith from a list, with previous and next buttons, a back button, an options dialog
 * and icons marking whether the hadith is bookmarked, has notes or is tagged. Callers create it
 * through newInstance, which also stores the static instance other listeners reach through
 * getInstance. Callers then set the list, position, table name, back index and callback. The
 * package's listener classes read and change the fields hadith, hadithList, position, tableName
 * and tagAdapter directly, and call refreshIcons or saveTagChanges after writing to the database.
 * State survives recreation through onSaveInstanceState and the bundle read back in onCreateView.
 */
package com.pelradex.completehadith.hadithdetails;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.pelradex.completehadith.R;
import com.pelradex.completehadith.TableNames;
import com.pelradex.completehadith.adapters.TagsAdapter;
import com.pelradex.completehadith.utils.AppPrefs;
import com.pelradex.completehadith.database.HadithDao;
import com.pelradex.completehadith.database.TaggedHadithDao;
import com.pelradex.completehadith.listeners.BookDetailsListener;
import com.pelradex.completehadith.models.BookDetailsModel;
import com.pelradex.completehadith.models.HadithModel;
import com.pelradex.completehadith.models.HadithReferenceModel;
import com.pelradex.completehadith.models.TagModel;

import java.util.ArrayList;

public final class HadithDetailsFragment extends Fragment implements View.OnClickListener {

    private TextView titleView;
    private ImageView backButton;
    private ImageView plusButton;
    private TextView chapterTitleView;
    private ImageView prevButton;
    private ImageView nextButton;
    private TextView hadithTitleView;
    private TextView contentView;

    /**
     * Database table for this book's hadiths. refreshIcons and the notes listeners pass it to
     * HadithDao and NoteDao, together with the hadith text, to find rows.
     */
    String tableName;
    /**
     * Index into hadithList of the hadith on screen; the previous and next handlers keep it
     * between 0 and size - 1.
     */
    int position = 0;
    private BookDetailsModel bookDetails;
    /**
     * The hadith on screen. onCreateView and the navigation handlers set it to
     * hadithList.get(position), and the listeners use its text as the key for notes and tags.
     */
    HadithModel hadith;
    ArrayList<HadithModel> hadithList;
    /**
     * Set by newInstance and returned by getInstance; it is null until newInstance is first
     * called.
     */
    private static HadithDetailsFragment instance;
    private BookDetailsListener callback;
    // Screen to return to when the back button is pressed
    private int backIndex;

    private ImageView tagIcon;
    private ImageView bookmarkIcon;
    private ImageView notesIcon;

    /**
     * Each call replaces the static instance, so getInstance returns the most recently created
     * fragment.
     */
    public static HadithDetailsFragment newInstance() {
        instance = new HadithDetailsFragment();
        return HadithDetailsFragment.instance;
    }

    public static HadithDetailsFragment getInstance() {
        return HadithDetailsFragment.instance;
    }

    /**
     * Size is in scale-independent pixels, so it also follows the system font scale;
     * FontSizeListener calls this on every seek bar change.
     */
    final void setContentTextSize(final int textSize) {
        contentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
    }

    public final void setPosition(final int inPosition) {
        this.position = inPosition;
    }

    public final void setCallback(final BookDetailsListener inCallback) {
        this.callback = inCallback;
    }

    public final void setBookDetails(final BookDetailsModel inBookDetails) {
        this.bookDetails = inBookDetails;
    }

    public final void setTableName(String inTableName) {
        this.tableName = inTableName;
    }

    public final void setHadithList(ArrayList inHadithList) {
        this.hadithList = inHadithList;
    }

    public final void setBackIndex(int inBackIndex) {
        this.backIndex = inBackIndex;
    }

    /**
     * Reloads the hadith from the database by table name and hadith text instead of reading the
     * in-memory model, so the three icons reflect what the listeners just wrote. Both hadith and
     * tableName must be set, since together they form the lookup key. An icon whose flag is false
     * is set to GONE, so it also gives up its space in the layout.
     */
    public final void refreshIcons() {
        HadithModel currentHadith;
        currentHadith = HadithDao.getHadith(tableName, hadith.getHadithText());
        if(currentHadith.isBookmarked()) {
            bookmarkIcon.setVisibility(View.VISIBLE);
        } else {
            bookmarkIcon.setVisibility(View.GONE);
        }
        if(currentHadith.hasNotes()) {
            notesIcon.setVisibility(View.VISIBLE);
        } else {
            notesIcon.setVisibility(View.GONE);
        }
        if(currentHadith.isTagged()) {
            tagIcon.setVisibility(View.VISIBLE);
        } else {
            tagIcon.setVisibility(View.GONE);
        }
    }

    /**
     * Adapter behind the tag dialog's list. TagToggleListener replaces it when the dialog opens
     * and AddTagListener replaces it after each new tag, and saveTagChanges reads the selection
     * from whichever one is current.
     */
    TagsAdapter tagAdapter;

    /**
     * Applies the tag dialog's selection to the current hadith. For every tag in the adapter, a
     * link to the hadith is saved if the tag is selected and deleted if not, so unticking a tag
     * removes an earlier link. The hadith counts as tagged when at least one tag is selected, and
     * that flag goes to the model and to the hadith table. With nothing selected, or an empty
     * list, the flag becomes false and no toast is shown.
     */
    public final void saveTagChanges() {
        ArrayList tags = tagAdapter.tags;
        int size = tags.size();
        boolean isTagged = false;
        //check whether items are selected
        for(int i = 0; i < size; i ++) {
            TagModel tag = (TagModel)tags.get(i);
            // One reference is built per tag. It carries the tag id, the table looked up from the
            // book title, and the hadith's title, list position, text, chapter number and book
            // title.
            HadithReferenceModel hadithRef = new HadithReferenceModel(tag.getId(),
                    (String)TableNames.titleToTable.get(hadith.getBookTitle()),
                    hadith.getHadithTitle(),
                    position,
                    hadith.getHadithText(),
                    hadith.getChapterNumber(),
                    hadith.getBookTitle());
            if(tag.isSelected()) {
                isTagged = true;
                //save this
                TaggedHadithDao.save(hadithRef);
            } else {
                //delete this
                TaggedHadithDao.deleteTaggedHadith(hadithRef);
            }
        }
        hadith.setTagged(isTagged);
        HadithDao.setTag(hadith, isTagged);
        if(isTagged) {
            Toast.makeText(getActivity(), "Hadith is Tagged!", Toast.LENGTH_SHORT).show();
        }
        refreshIcons();
    }

    /**
     * Puts the reloaded tag adapter back on the dialog's list, so every row is bound afresh.
     */
    final void resetTagList(ListView listView) {
        listView.setAdapter(tagAdapter);
    }

    /**
     * Handles the four buttons registered in onCreateView, chosen by view id.
     */
    @Override
    public final void onClick(final View v) {
        switch (v.getId()) {
            case R.id.hadith_details_back_btn:

                // A backIndex of 4 returns through onHadithsOpened; any other value goes through
                // onHadithsOpenedAt, which takes an extra -1. Both receive the current list and
                // the book details.
                if (backIndex == 4) {
                    callback.onHadithsOpened(this.hadithList, -1, null, bookDetails);
                } else {
                    callback.onHadithsOpenedAt(this.hadithList, -1, null, bookDetails, -1);
                }

                break;
            case R.id.hadith_details_plus_btn:

                // Custom options dialog
                Dialog dialog = new Dialog(getActivity());
                dialog.setContentView(R.layout.alertdialog_hadithdetails_layout);
                dialog.setTitle("Options");

                // Set values for custom dialog
                TextView tagView = (TextView) dialog.findViewById(R.id.tv_alert_tag);
                TextView notesView = (TextView) dialog.findViewById(R.id.tv_alert_notes);
                TextView bookmarkView = (TextView) dialog.findViewById(R.id.tv_alert_bookmark);
                TextView emailView = (TextView) dialog.findViewById(R.id.tv_alert_email);
                TextView facebookView = (TextView) dialog.findViewById(R.id.tv_alert_facebook);
                TextView copyView = (TextView) dialog.findViewById(R.id.tv_alert_copy);
                TextView fontSizeLabel = (TextView) dialog.findViewById(R.id.tv_font_size);
                Button doneButton = (Button) dialog.findViewById(R.id.btn_done);

                // The icons are brought in line with the database before the dialog opens.
                refreshIcons();
                // Font size seek bar
                SeekBar fontSizeBar = (SeekBar) dialog.findViewById(R.id.font_size_bar);
                // The listener is attached only after this call, so setting the starting progress
                // does not reach FontSizeListener; that is why the label is filled in directly on
                // the next line.
                fontSizeBar.setProgress(AppPrefs.fontSize);

                fontSizeLabel.setText("Font Size: "+AppPrefs.fontSize);
                fontSizeBar.setOnSeekBarChangeListener(new FontSizeListener(this, fontSizeLabel));

                // Bookmark
                if (this.hadithList.get(position).isBookmarked()) {
                    bookmarkView.setText("Un-Bookmark");
                } else {
                    bookmarkView.setText("Bookmark");
                }

                // Tag it / Un-Tag it
                if (hadith.isTagged()) {
                    tagView.setText("Un-Tag It");
                } else {
                    tagView.setText("Tag It");
                }

                tagView.setOnClickListener(new TagToggleListener(this, dialog));

                bookmarkView.setOnClickListener(new BookmarkToggleListener(this, bookmarkView, dialog));

                emailView.setOnClickListener(new EmailShareListener(this, dialog));

                facebookView.setOnClickListener(new ShareListener(this, dialog));

                notesView.setOnClickListener(new NotesToggleListener(this, dialog));

                copyView.setOnClickListener(new CopyTextClickListener(this, dialog));

                doneButton.setOnClickListener(new DismissClickListener(this, dialog));

                dialog.show();
                break;
            case R.id.hadith_details_prev_button:

                // At position 0 nothing changes. Otherwise the handler steps back one place and
                // redraws every field for the new hadith.
                if (position > 0) {
                    position--;


                    titleView.setText(hadithList.get(position).getBookTitle());
                    chapterTitleView.setText(hadithList.get(position).getChapterTitle());

                    // This hadith title is temporary; the per-book rule below sets the one that
                    // stays.
                    hadithTitleView.setText(hadithList.get(position).getChapterTitle());
                    contentView.setText(hadithList.get(position).getHadithText());
                    titleView.setText(hadithList.get(position).getBookTitle());
                    chapterTitleView.setText(hadithList.get(position).getChapterTitle());

                    // Hadith title
                    hadith = hadithList.get(position);

                    // The trimmed book title picks the hadith title. "40 Hadith Qudsi" shows
                    // "Hadith : " plus the one-based position, so position 2 reads "Hadith : 3".
                    // "Revive a Sunnah" shows that number, a dot and the chapter title. "40
                    // Nawawis Hadiths" shows the chapter title alone, and any other book shows the
                    // hadith title.
                    String w_book = hadith.getBookTitle().trim();
                    if(w_book.equals("40 Hadith Qudsi")){
                        hadithTitleView.setText("Hadith : "+(position+1));
                    } else if(w_book.equals("Revive a Sunnah")){
                        hadithTitleView.setText((position + 1) + ". " + hadith.getChapterTitle());
                    } else if(w_book.equals("40 Nawawis Hadiths")){
                        hadithTitleView.setText(hadith.getChapterTitle());
                    } else {
                        hadithTitleView.setText(hadith.getHadithTitle());
                    }

                    contentView.setText(hadithList.get(position).getHadithText());


                    refreshIcons();
                }
                break;
            case R.id.hadith_details_next_button:
                // Moves forward only while a later entry exists, so at size - 1 nothing changes.
                // The redraw and title rule match the previous-button case.
                if (position + 1 < hadithList.size()) {
                    position++;
                    titleView.setText(hadithList.get(position).getBookTitle());
                    chapterTitleView.setText(hadithList.get(position).getChapterTitle());

                    // This hadith title is temporary; the per-book rule below sets the one that
                    // stays.
                    hadithTitleView.setText(hadithList.get(position).getChapterTitle());
                    contentView.setText(hadithList.get(position).getHadithText());
                    titleView.setText(hadithList.get(position).getBookTitle());
                    chapterTitleView.setText(hadithList.get(position).getChapterTitle());

                    // Hadith title
                    hadith = hadithList.get(position);
                    String w_book = hadith.getBookTitle().trim();

                    if(w_book.equals("40 Hadith Qudsi")){
                        hadithTitleView.setText("Hadith : "+(position+1));
                    } else if(w_book.equals("Revive a Sunnah")){
                        hadithTitleView.setText((position + 1) + ". " + hadith.getChapterTitle());
                    } else if(w_book.equals("40 Nawawis Hadiths")){
                        hadithTitleView.setText(hadith.getChapterTitle());
                    } else {
                        hadithTitleView.setText(hadith.getHadithTitle());
                    }

                    contentView.setText(hadithList.get(position).getHadithText());


                    refreshIcons();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public final View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // Restore state after recreation (e.g. device orientation change)
        if (savedInstanceState != null) {
            tableName = savedInstanceState.getString("tableName");
            bookDetails = savedInstanceState.getParcelable("BookDetailsModel");
            hadithList = savedInstanceState.getParcelableArrayList("HadithArrayList");
            hadith = savedInstanceState.getParcelable("HadithModel");
            backIndex = savedInstanceState.getInt("backIndex");
            position = savedInstanceState.getInt("position");
        }

        final View view = inflater.inflate(R.layout.fragment_hadith_details, container, false);

        titleView = (TextView) view
                .findViewById(R.id.hadith_details_title);
        backButton = (ImageView) view
                .findViewById(R.id.hadith_details_back_btn);
        plusButton = (ImageView) view
                .findViewById(R.id.hadith_details_plus_btn);
        chapterTitleView = (TextView) view
                .findViewById(R.id.hadith_details_chapter_title);
        prevButton = (ImageView) view
                .findViewById(R.id.hadith_details_prev_button);
        nextButton = (ImageView) view
                .findViewById(R.id.hadith_details_next_button);
        hadithTitleView = (TextView) view
                .findViewById(R.id.hadith_details_hadith_title);
        contentView = (TextView) view
                .findViewById(R.id.hadith_details_content);


        tagIcon = (ImageView)view.findViewById(R.id.iv_viewpage_tag_icon);
        bookmarkIcon = (ImageView)view.findViewById(R.id.iv_viewpage_bookmark_icon);
        notesIcon = (ImageView)view.findViewById(R.id.iv_viewpage_notes_icon);

        backButton.setOnClickListener(this);
        plusButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        prevButton.setOnClickListener(this);


        // Views are filled only when the list and table name are present and position and
        // backIndex are not negative; otherwise the layout is returned without text. position must
        // also fall inside the list, because get is called with it.
        if (hadithList != null && position >= 0 && backIndex >= 0 && tableName != null) {
            hadith = hadithList.get(position);
            titleView.setText(hadithList.get(position).getBookTitle());
            chapterTitleView.setText(hadithList.get(position).getChapterTitle());

            hadithTitleView.setText(hadithList.get(position).getChapterTitle());
            contentView.setText(hadithList.get(position).getHadithText());

            // The saved font size is applied when the view is built; later changes arrive through
            // FontSizeListener.
            setContentTextSize(AppPrefs.fontSize);
            titleView.setText(hadithList.get(position).getBookTitle());
            chapterTitleView.setText(hadithList.get(position).getChapterTitle());

            // Hadith title
            String w_book = hadith.getBookTitle().trim();

            if(w_book.equals("40 Hadith Qudsi")){
                hadithTitleView.setText("Hadith : "+(position+1));
            } else if(w_book.equals("Revive a Sunnah")){
                hadithTitleView.setText((position + 1) + ". " + hadith.getChapterTitle());
            } else if(w_book.equals("40 Nawawis Hadiths")){
                hadithTitleView.setText(hadith.getChapterTitle());
            } else {
                hadithTitleView.setText(hadith.getHadithTitle());
            }

            contentView.setText(hadithList.get(position).getHadithText());


            refreshIcons();
        }



        return view;

    } // End onCreateView



    @Override
    public final void onPause() {
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public final void onSaveInstanceState(final Bundle savedInstanceState) {
        // The keys written here are the ones onCreateView reads when the fragment is recreated.
        super.onSaveInstanceState(savedInstanceState);
        savedInstanceState.putParcelable("BookDetailsModel", bookDetails);
        savedInstanceState.putParcelable("HadithModel", hadith);
        savedInstanceState.putInt("backIndex", backIndex);
        savedInstanceState.putInt("position", position);
        savedInstanceState.putString("tableName", tableName);
        savedInstanceState.putParcelableArrayList ("HadithArrayList", hadithList);
    }



}
