/*
 * Drives the hadith details screen through its options dialog to bookmark a hadith and attach a
 * note to it. Each test then checks that four things agree: the Bookmarks and Notes tabs, the
 * icons on the details page, the toasts, and what BookmarkDao, NoteDao and HadithDao return. The
 * private helpers build on AppTestCase: openDetails reaches a known hadith, option and editNote
 * work the dialogs, tab brings a list into view, and row, tapRow and tapInRow address rows by flat
 * position. Each helper that acts calls idle, so queued UI work such as list refreshes and toasts
 * has run before the next assertion.
 */
package com.pelradex.completehadith;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.pelradex.completehadith.database.BookmarkDao;
import com.pelradex.completehadith.database.HadithDao;
import com.pelradex.completehadith.database.NoteDao;
import com.pelradex.completehadith.models.Note;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class BookmarksNotesTest extends AppTestCase {

    /**
     * Later assertions compare tab rows and reopened pages against BELL, so this confirms the
     * starting hadith first.
     */
    private void openDetails() {
        openBukhariHadith();
        assertEquals(BELL, text(R.id.hadith_details_content));
    }

    /** Taps an entry of the options dialog and returns it. */
    private TextView option(int id) {
        // tapOption returns the options dialog, and the entry is looked up on it after the tap so
        // callers can read a label the tap has changed, such as "Un-Bookmark".
        return tapOption(id).findViewById(id);
    }

    /** Opens the notes editor, types the text and taps the button. */
    private void editNote(String text, int buttonId) {
        option(R.id.tv_alert_notes);
        // The editor opens on top of the options dialog, so it is fetched only after the tap;
        // fetching earlier would return the options dialog instead.
        Dialog editor = ShadowDialog.getLatestDialog();
        ((EditText) editor.findViewById(R.id.et_notesmain_text)).setText(text);
        editor.findViewById(buttonId).performClick();
        idle();
    }

    private boolean shown(int id) {
        return view(id).getVisibility() == View.VISIBLE;
    }

    /** Shows a tab and returns its list with its first group expanded. */
    private ExpandableListView tab(int position, int listId) {
        // Switching pages and then idling lets the tab's fragment create its views before
        // view(listId) looks up the list.
        activity.getViewPager().setCurrentItem(position);
        idle();
        ExpandableListView list = view(listId);
        // Only the first group is expanded, because every test here has a single book in its tab.
        list.expandGroup(0);
        idle();
        return list;
    }

    /** The shown row at a flat position: 0 is the first group's header, 1.. its children. */
    private static View row(ExpandableListView list, int flat) {
        // getChildAt counts only attached rows, so the first visible position is subtracted; with
        // nothing scrolled, flat 1 maps to child 1, and a row off screen gives null.
        return list.getChildAt(flat - list.getFirstVisiblePosition());
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private void tapRow(ExpandableListView list, int flat) {
        // ExpandableListView turns the flat position into a group or child click, as a real tap
        // would.
        list.performItemClick(row(list, flat), flat, list.getItemIdAtPosition(flat));
        idle();
    }

    private void tapInRow(ExpandableListView list, int flat, int buttonId) {
        row(list, flat).findViewById(buttonId).performClick();
        idle();
    }

    @Test
    public void bookmarkIsListedOpenedAndUndone() {
        openDetails();
        // On a hadith that is not yet bookmarked, the first tap bookmarks it and relabels the
        // entry to undo.
        TextView label = option(R.id.tv_alert_bookmark);
        assertEquals("Hadith is Bookmarked!", ShadowToast.getTextOfLatestToast());
        assertEquals("Un-Bookmark", label.getText().toString());
        assertTrue(shown(R.id.iv_viewpage_bookmark_icon));

        // Page 1 is the Bookmarks tab; flat 1 is the first child, under the book's header at flat
        // 0.
        ExpandableListView list = tab(1, R.id.elv_bookmark_expandable_list);
        assertEquals("Ch 1 - Revelation", text(row(list, 1), R.id.tv_bookmark_elvItemTitle));
        assertEquals(BELL, text(row(list, 1), R.id.tv_bookmark_elvItemContent));
        // Tapping a bookmark sends the pager back to page 0 and shows that hadith there.
        tapRow(list, 1);
        assertEquals(0, activity.getViewPager().getCurrentItem());
        assertEquals(BELL, text(R.id.hadith_details_content));

        // A second tap on the same entry removes the bookmark. The adapter fetched earlier then
        // reports no groups, so the tab refreshes through that same adapter.
        assertEquals("Bookmark", option(R.id.tv_alert_bookmark).getText().toString());
        assertFalse(shown(R.id.iv_viewpage_bookmark_icon));
        assertEquals(0, BookmarkDao.getAllBookmarks().size());
        assertEquals(0, list.getExpandableListAdapter().getGroupCount());
    }

    @Test
    public void bookmarksOfABookAreCountedAndDeleted() {
        openDetails();
        option(R.id.tv_alert_bookmark);
        click(R.id.hadith_details_next_button);
        option(R.id.tv_alert_bookmark);

        ExpandableListView list = tab(1, R.id.elv_bookmark_expandable_list);
        assertTrue(text(row(list, 0), R.id.tv_bookmark_elvListHeader).endsWith(" (2)"));
        tapRow(list, 2);
        assertEquals(MERCY, text(R.id.hadith_details_content));

        // The tap above moved the pager to page 0, so the tab is shown and expanded again before
        // its rows are used.
        list = tab(1, R.id.elv_bookmark_expandable_list);
        tapInRow(list, 2, R.id.btn_deleteBookmarks);
        // With one bookmark left the header carries no count. Deleting from the tab also clears
        // the hadith's own flag, as checked below.
        assertFalse(text(row(list, 0), R.id.tv_bookmark_elvListHeader).endsWith(")"));
        assertEquals(BELL, text(row(list, 1), R.id.tv_bookmark_elvItemContent));
        assertEquals(1, BookmarkDao.getAllBookmarks().size());
        assertFalse(HadithDao.getHadith("tbl_bukhari", MERCY).isBookmarked());
    }

    @Test
    public void noteIsSavedListedOpenedAndDeleted() {
        openDetails();
        // Saving empty text is refused with a toast and stores nothing. The editor stays open, so
        // it is dismissed before the next editNote.
        editNote("", R.id.btn_notesmain_save);
        assertEquals("Fill in the text", ShadowToast.getTextOfLatestToast());
        assertEquals(0, NoteDao.getAllNotes().size());
        ShadowDialog.getLatestDialog().dismiss();

        editNote("Read at dawn", R.id.btn_notesmain_save);
        assertTrue(shown(R.id.iv_viewpage_notes_icon));
        ExpandableListView list = tab(3, R.id.elv_notes_expandable_list);
        assertEquals("Ch 1 - Revelation", text(row(list, 1), R.id.tv_notes_elvItemTitle));
        assertEquals(BELL, text(row(list, 1), R.id.tv_notes_elvItemContent));
        assertEquals("Read at dawn", text(row(list, 1), R.id.tv_notes_elvNotes));
        tapRow(list, 1);
        assertEquals(0, activity.getViewPager().getCurrentItem());
        assertEquals(BELL, text(R.id.hadith_details_content));

        // When the hadith already has a note, this entry deletes the note instead of opening the
        // editor.
        option(R.id.tv_alert_notes);
        assertEquals("Notes is deleted", ShadowToast.getTextOfLatestToast());
        assertFalse(shown(R.id.iv_viewpage_notes_icon));
        assertEquals(0, NoteDao.getAllNotes().size());
        assertEquals(0, list.getExpandableListAdapter().getGroupCount());

        // the same text noted in another book: saving that note again leaves this one as it is
        NoteDao.saveNote(new Note("Sahih Muslim", "Faith", "001", BELL, "1", 0, "Sahih Muslim", "tbl_muslim", "Other"));
        // The Bukhari note is saved through the editor, while the Muslim note goes straight to
        // NoteDao. Each lookup below is by table and hadith text together.
        editNote("Again", R.id.btn_notesmain_save);
        NoteDao.saveNote(new Note("Sahih Muslim", "Faith", "001", BELL, "1", 0, "Sahih Muslim", "tbl_muslim", "Edited"));
        assertEquals("Again", NoteDao.getNote("tbl_bukhari", BELL).getNoteText());
        assertEquals("Edited", NoteDao.getNote("tbl_muslim", BELL).getNoteText());
    }

    @Test
    public void notesAreDeletedFromTheEditorAndTheTab() {
        openDetails();
        // Delete in the editor closes it and stores nothing, even when text has been typed but
        // never saved.
        editNote("Draft", R.id.btn_notesmain_delete);
        assertEquals("Notes Deleted", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(0, NoteDao.getAllNotes().size());

        editNote("First", R.id.btn_notesmain_save);
        click(R.id.hadith_details_next_button);
        editNote("Second", R.id.btn_notesmain_save);

        ExpandableListView list = tab(3, R.id.elv_notes_expandable_list);
        // Flat 2 is the second note, the one saved on MERCY.
        tapRow(list, 2);
        assertEquals(MERCY, text(R.id.hadith_details_content));
        list = tab(3, R.id.elv_notes_expandable_list);
        // Deleting through the row's button removes only that note; the first note stays.
        tapInRow(list, 2, R.id.btn_deleteNotes);
        assertEquals(1, list.getExpandableListAdapter().getChildrenCount(0));
        assertEquals(1, NoteDao.getAllNotes().size());
        assertFalse(HadithDao.getHadith("tbl_bukhari", MERCY).hasNotes());
    }
}
