/*
 * Exercises the search screen: a spinner picks one book or all of them, a toggle switches between
 * words and hadith numbers, and the query rules and results are then checked. The search runs on
 * an AsyncTask, which runSearchTaskInline makes run on the calling thread before each test. As a
 * result, click returns only after the result line and list are filled. hits flattens the results
 * adapter into one string per test, such as "tbl_bukhari 001: 3, tbl_bukhari 003: 7", so a single
 * assertion covers grouping, order and children. tapResult opens a hit the way a user would.
 */
package com.pelradex.completehadith;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.ProgressDialog;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.pelradex.completehadith.models.HadithModel;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

public class SearchTest extends AppTestCase {

    /**
     * These are spinner positions, not table ids. The spinner has 13 entries, and the last one, at
     * 12, is All Books.
     */
    private static final int BUKHARI = 3, MUSLIM = 4, ALL_BOOKS = 12;

    @Before
    public void runSearchTaskInline() {
        // Without an inline executor the search would finish after the assertions, leaving the
        // result line and list stale.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    /** Chooses the book, the mode and the words on the search screen, taps Search, returns the result line. */
    private String search(int book, boolean byNumber, String words) {
        ((Spinner) view(R.id.spinner_search)).setSelection(book);
        ((ToggleButton) view(R.id.tb_search_HadithNumber)).setChecked(byNumber);
        ((TextView) view(R.id.actv_searchpage_text)).setText(words);
        click(R.id.btn_searchpage_search);
        // The line is read after the click, since the inline task fills it during the click.
        return text(R.id.tv_search_result);
    }

    /** One "table chapter: numbers" entry per group, the numbers being its children's hadith numbers. */
    private String hits() {
        // Reading the adapter rather than the views means collapsed groups and their children are
        // included.
        ExpandableListAdapter a = ((ExpandableListView) view(R.id.elv_search_expandable_list)).getExpandableListAdapter();
        StringBuilder s = new StringBuilder();
        for (int g = 0; g < a.getGroupCount(); g++) {
            HadithModel group = (HadithModel) a.getGroup(g);
            s.append(g > 0 ? ", " : "").append(group.getTableName()).append(' ').append(group.getChapterNumber()).append(':');
            for (int c = 0; c < a.getChildrenCount(g); c++) {
                s.append(' ').append(((HadithModel) a.getChild(g, c)).getHadithTitle());
            }
        }
        return s.toString();
    }

    private void tapResult(int group, int child) {
        ExpandableListView list = view(R.id.elv_search_expandable_list);
        list.expandGroup(group);
        // A child has a flat position only while its group is expanded, which is why expandGroup
        // comes first; the packed position is turned into that flat index.
        int flat = list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(group, child));
        // A freshly built child view is passed together with the child index as the id, which is
        // enough for the list's child-click routing.
        list.performItemClick(list.getExpandableListAdapter().getChildView(group, child, false, null, list), flat, child);
        idle();
    }

    @Test
    public void searchFromTheGridOpensAHitInItsChapterAndComesBack() {
        startApp();
        click(R.id.btn_hadithmain_search);
        Spinner books = view(R.id.spinner_search);
        assertEquals(13, books.getCount());
        assertEquals("Sahih Al-Bukhari", books.getItemAtPosition(BUKHARI));
        assertEquals("All Books", books.getItemAtPosition(ALL_BOOKS));

        // An empty query gives a toast. Two bare words also give a toast, because phrases must be
        // quoted.
        search(BUKHARI, false, "");
        assertEquals("Insert search words", ShadowToast.getTextOfLatestToast());
        search(BUKHARI, false, "prayer night");
        assertEquals("For more than 1 word, use double quotes", ShadowToast.getTextOfLatestToast());

        assertEquals("2 Search results found for the\nkeyword 'mercy'", search(BUKHARI, false, "mercy"));
        // The progress dialog shown during the search has been dismissed by the time the task
        // completes.
        ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertFalse(progress.isShowing());
        assertEquals("tbl_bukhari 001: 3, tbl_bukhari 003: 7", hits());
        ExpandableListView list = view(R.id.elv_search_expandable_list);
        TextView header = (TextView) list.getExpandableListAdapter().getGroupView(0, false, null, list)
                .findViewById(R.id.tv_search_elvListHeader);
        assertEquals("[tbl_bukhari - Ch 001: Revelation]", header.getText().toString());

        // The hit opens inside its chapter, so previous moves from hadith 3 to 2 rather than
        // staying on the lone hit.
        tapResult(0, 0);
        assertEquals("Revelation", text(R.id.hadith_details_chapter_title));
        assertEquals("3", text(R.id.hadith_details_hadith_title));
        click(R.id.hadith_details_prev_button);
        assertEquals("2", text(R.id.hadith_details_hadith_title));

        // Back from details returns to the search page, and back again returns to the grid of
        // twelve books.
        click(R.id.hadith_details_back_btn);
        assertEquals("SEARCH", text(R.id.tv_searchpage_title));
        click(R.id.btn_searchpage_back);
        assertEquals(12, ((GridView) view(R.id.gv_hadithmain_grid)).getCount());
    }

    @Test
    public void wordRulesContainExactEitherAndWithout() {
        startApp();
        click(R.id.btn_hadithmain_search);
        // A leading minus excludes a word, and the quoted query is repeated in the result line. A
        // trailing star matches word beginnings, quotes match the exact phrase, and OR accepts
        // either word.
        assertEquals("2 Search results found for the\nkeyword 'prayer -night'", search(BUKHARI, false, "prayer -night"));
        assertEquals("tbl_bukhari 002: 5 6", hits());
        search(MUSLIM, false, "gentle*");
        assertEquals("tbl_muslim 003: 7 8", hits());
        search(ALL_BOOKS, false, "\"kind word\"");
        assertEquals("tbl_muslim 003: 6", hits());
        search(ALL_BOOKS, false, "mercy OR patience");
        // With All Books, groups follow the order the books are searched in, not alphabetical
        // order.
        assertEquals("tbl_qudsi 999: 1, tbl_nawawis 997: 3, tbl_bukhari 001: 3, tbl_bukhari 003: 7, "
                + "tbl_tirmidhi 002: 3, tbl_salihin 003: 7", hits());
        // A query with no matches replaces the result line with "No results found".
        assertEquals("No results found", search(BUKHARI, false, "kindness"));
    }

    @Test
    public void numberRulesContainExactEitherAndWithout() {
        startApp();
        click(R.id.btn_hadithmain_search);
        // The same operators act on hadith numbers. "8*" finds only hadith 8 in Bukhari, and "5
        // -6" keeps 5 while dropping 6.
        search(BUKHARI, true, "8*");
        assertEquals("tbl_bukhari 003: 8", hits());
        search(BUKHARI, true, "\"5\"");
        assertEquals("tbl_bukhari 002: 5", hits());
        search(BUKHARI, true, "4 OR 7");
        assertEquals("tbl_bukhari 002: 4, tbl_bukhari 003: 7", hits());
        search(BUKHARI, true, "5 -6");
        assertEquals("tbl_bukhari 002: 5", hits());
    }
}
