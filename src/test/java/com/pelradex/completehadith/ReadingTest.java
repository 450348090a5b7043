/*
 * Walks the reading path from the book grid to a book's chapter index and its filter, then to a
 * chapter's hadith list, the hadith details pager and the font-size setting. chapterTitles and
 * shownHadith read items from the list adapters rather than drawn rows, so they see every item
 * whether or not it is on screen. The tests rely on fixed book data. Bukhari has three chapters
 * (Revelation, Prayer, Good Manners), and its Prayer chapter holds hadiths 4, 5 and 6. Paging,
 * filtering and wrap-around are checked against these numbers.
 */
package com.pelradex.completehadith;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.res.Configuration;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.pelradex.completehadith.database.HadithDao;
import com.pelradex.completehadith.models.Chapter;
import com.pelradex.completehadith.models.HadithModel;
import com.pelradex.completehadith.utils.AppPrefs;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class ReadingTest extends AppTestCase {

    /**
     * getCount reflects the current filter, so this returns only the titles the index is showing
     * now.
     */
    private List<String> chapterTitles() {
        ListView list = view(R.id.lv_chapterpreview_list);
        List<String> titles = new ArrayList<String>();
        for (int i = 0; i < list.getCount(); i++) {
            titles.add(((Chapter) list.getItemAtPosition(i)).getTitle());
        }
        return titles;
    }

    private HadithModel shownHadith(int position) {
        return (HadithModel) ((ListView) view(R.id.lv_hadith_preview_list)).getItemAtPosition(position);
    }

    /**
     * startApp must come first, because tapItem looks for the grid on the activity it creates.
     */
    private void openBukhari() {
        startApp();
        tapItem(R.id.gv_hadithmain_grid, "Sahih Al-Bukhari");
    }

    @Test
    public void openBookShowsItsChapterIndexAndBackReturnsToTheGrid() {
        openBukhari();
        assertEquals("Sahih Al-Bukhari", text(R.id.tv_chapterpreview_title));
        assertEquals(true, text(R.id.tv_chapterpreview_intro).startsWith("The collection compiled by Imam"));
        ListView list = view(R.id.lv_chapterpreview_list);
        // getView with a null convertView builds a fresh row for position 1 without needing
        // layout.
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("002", ((TextView) row.findViewById(R.id.chapter_index_number_layout)).getText().toString());
        assertEquals("Prayer", ((TextView) row.findViewById(R.id.chapter_index_title_layout)).getText().toString());
        assertEquals(3, list.getCount());

        click(R.id.btn_chapterpreview_back);
        assertNotNull(view(R.id.gv_hadithmain_grid));
    }

    @Test
    public void filterNarrowsTheIndexAndOpensTheTappedChapter() {
        openBukhari();
        EditText search = view(R.id.et_chapterpreview_search);
        // The filter reacts to typing and ignores case, so "MANN" leaves only "Good Manners". The
        // idle lets the filter result reach the list.
        search.setText("MANN");
        idle();
        assertEquals(List.of("Good Manners"), chapterTitles());
        // Clearing the text brings back all three chapters in their original order.
        search.setText("");
        idle();
        assertEquals(List.of("Revelation", "Prayer", "Good Manners"), chapterTitles());

        search.setText("  pray ");
        // With the search button, spaces around the word do not stop "  pray " from matching
        // "Prayer".
        click(R.id.btn_chapterpreview_search);
        assertEquals(List.of("Prayer"), chapterTitles());
        // Position 0 of the filtered list opens chapter 2, so taps go to the filtered item and not
        // to the original position.
        tapItem(R.id.lv_chapterpreview_list, 0);
        assertEquals("Chapter 2 - Prayer", text(R.id.tv_chapter_title_below_number));

        // the index's filter gives each matching chapter its own hadiths
        List<?> found = HadithDao.searchChapters("tbl_bukhari", "r");
        // Searching "r" matches all three chapters, and each result carries its own hadiths: the
        // first starts with hadith "1", and Prayer holds three.
        assertEquals(3, found.size());
        assertEquals("1", ((HadithModel) ((Chapter) found.get(0)).getHadiths().get(0)).getHadithTitle());
        assertEquals(3, ((Chapter) found.get(1)).getHadiths().size());
    }

    @Test
    public void chapterListsItsHadithsAndBackReturnsToTheIndex() {
        openBukhari();
        tapItem(R.id.lv_chapterpreview_list, 1);
        assertEquals("Chapter 2 - Prayer", text(R.id.tv_chapter_title_below_number));
        assertEquals(3, ((ListView) view(R.id.lv_hadith_preview_list)).getCount());
        assertEquals("4", shownHadith(0).getHadithTitle());
        // The selection frame stays hidden while a chapter's hadith list is shown.
        assertEquals(View.GONE, view(R.id.fl_chapterpreview_selection).getVisibility());
        click(R.id.btn_hadithpreview_nextchapter);
        assertEquals("Good Manners", text(R.id.tv_chapter_title_below_number));
        // From chapter 3 the next button wraps to chapter 1, and the back button wraps from 1 to
        // 3.
        click(R.id.btn_hadithpreview_nextchapter); // past the last chapter comes the first
        assertEquals("Chapter 1", text(R.id.tv_hadithpreview_btn_chapterNumber));
        assertEquals("Revelation", text(R.id.tv_chapter_title_below_number));
        click(R.id.btn_hadithpreview_backchapter);
        assertEquals("Chapter 3", text(R.id.tv_hadithpreview_btn_chapterNumber));

        click(R.id.btn_hadithpreview_back);
        assertEquals(3, chapterTitles().size());
    }

    @Test
    public void shortBooksShowTheirDescriptionAndAllHadiths() {
        startApp();
        String[][] books = {{"40 Hadith Qudsi", "Hadith : 2"}, {"Revive a Sunnah", "2. Greeting First"},
                {"40 Nawawis Hadiths", "Leaving the Useless"}};
        for (String[] book : books) {
            tapItem(R.id.gv_hadithmain_grid, book[0]);
            assertEquals(book[0], text(R.id.tv_hadithpreview_title));
            assertEquals(View.VISIBLE, view(R.id.tv_hadithpreview_chapterDesc).getVisibility());
            ListView list = view(R.id.lv_hadith_preview_list);
            assertEquals(4, list.getCount());
            View row = list.getAdapter().getView(1, null, list);
            assertEquals(book[1], ((TextView) row.findViewById(R.id.hadith_title)).getText().toString());
            // Going back to the grid on each pass is what lets the next book's tapItem find it.
            click(R.id.btn_hadithpreview_back);
        }
        assertNotNull(view(R.id.gv_hadithmain_grid));
    }

    @Test
    public void hadithDetailsPageThroughTheChapterAndSurviveRotation() {
        openBukhari();
        tapItem(R.id.lv_chapterpreview_list, 1);
        // The note flag is set directly in the table before the hadith is opened, so the notes
        // icon on the details page must come from the stored row.
        MainApplication.getInstance().getDatabase().getSqliteDatabase()
                .execSQL("UPDATE tbl_bukhari SET isNote = 1 WHERE hadithNumber = '5'");
        // Position 1 of the Prayer list is hadith 5.
        tapItem(R.id.lv_hadith_preview_list, 1);
        assertEquals("Sahih Al-Bukhari", text(R.id.hadith_details_title));
        assertEquals("Prayer", text(R.id.hadith_details_chapter_title));
        assertEquals("5", text(R.id.hadith_details_hadith_title));
        assertEquals(true, text(R.id.hadith_details_content).startsWith("Between a person"));
        assertEquals(View.VISIBLE, view(R.id.iv_viewpage_notes_icon).getVisibility());
        assertEquals(View.GONE, view(R.id.iv_viewpage_bookmark_icon).getVisibility());

        click(R.id.hadith_details_next_button);
        // Next stops at the chapter's end: from 5, two taps give 6 and then still 6. Three taps on
        // previous then give 5, 4 and 4.
        click(R.id.hadith_details_next_button);
        assertEquals("6", text(R.id.hadith_details_hadith_title));
        assertEquals(View.GONE, view(R.id.iv_viewpage_notes_icon).getVisibility());
        for (int i = 0; i < 3; i++) {
            click(R.id.hadith_details_prev_button);
        }
        assertEquals("4", text(R.id.hadith_details_hadith_title));

        Configuration landscape = new Configuration(activity.getResources().getConfiguration());
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
        // The configuration change runs on the activity controller, and assertSame shows the same
        // activity survives with its page still on hadith 4.
        tabs.configurationChange(landscape);
        idle();
        assertSame(activity, tabs.get());
        assertEquals("4", text(R.id.hadith_details_hadith_title));
        click(R.id.hadith_details_next_button);
        assertEquals("5", text(R.id.hadith_details_hadith_title));

        // Back from details returns to the hadith list of the chapter the hadith came from.
        click(R.id.hadith_details_back_btn);
        assertEquals("Chapter 2 - Prayer", text(R.id.tv_chapter_title_below_number));
    }

    @Test
    public void fontSizeFollowsTheSeekBarAndIsKeptAcrossARestart() {
        openBukhariHadith();
        Dialog options = options();
        SeekBar bar = (SeekBar) options.findViewById(R.id.font_size_bar);
        TextView label = (TextView) options.findViewById(R.id.tv_font_size);
        // The label does not just echo the bar: progress 4 shows 10, while 24 shows 24.
        assertEquals("Font Size: 12", label.getText().toString());
        bar.setProgress(4);
        assertEquals("Font Size: 10", label.getText().toString());
        bar.setProgress(24);
        assertEquals("Font Size: 24", label.getText().toString());
        // getTextSize is in pixels, so dividing by scaledDensity gives the size in sp for
        // comparison with 24.
        assertEquals(24f, ((TextView) view(R.id.hadith_details_content)).getTextSize()
                / activity.getResources().getDisplayMetrics().scaledDensity, 0.01f);
        // The value is kept only when the drag ends, so the listener's stop callback is fired by
        // hand before the restart.
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);

        AppPrefs.fontSize = 12; // a new process starts from the field's default
        // startApp reloads the stored preferences, which puts 24 back into the static field.
        startApp();
        assertEquals(24, AppPrefs.fontSize);
    }
}
