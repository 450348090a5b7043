/*
 * Checks the share entries of the hadith options dialog and the limit on opening chapters. Both
 * the e-mail and copy actions produce the text in SHARED: the hadith text, a blank line, and a
 * bracketed reference to the book and chapter. Short books give only the bracketed book title. The
 * limit test turns the limit on through static fields, opens chapters until the remaining count
 * reaches zero, and follows each dialog button to the view intent it starts.
 */
package com.pelradex.completehadith;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;

import com.pelradex.completehadith.utils.AppPrefs;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class ShareAndLimitTest extends AppTestCase {

    /**
     * The reference gives the book title, the three-digit chapter number and the chapter title.
     */
    private static final String SHARED = BELL + "\n\n[Sahih Al-Bukhari - Ch 001: Revelation]";

    /** Opens the second hadith of Bukhari's first chapter, taps "+" and taps the given option. */
    private Dialog openBukhariHadithAndTapOption(int optionId) {
        openBukhariHadith();
        return tapOption(optionId);
    }

    @Test
    public void emailStartsAChooserFromTheMainActivity() {
        Dialog options = openBukhariHadithAndTapOption(R.id.tv_alert_email);
        // The chooser is started from the main activity, so it is read from that activity's
        // shadow.
        Intent chooser = shadowOf(mainActivity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps an ACTION_SEND intent whose rfc822 type limits the choice to e-mail
        // apps.
        Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, email.getAction());
        assertEquals("message/rfc822", email.getType());
        assertEquals("Sahih Al-Bukhari", email.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals(SHARED, email.getStringExtra(Intent.EXTRA_TEXT));
        assertFalse(options.isShowing());
    }

    @Test
    public void copyPutsTheHadithOnTheClipboard() {
        Dialog options = openBukhariHadithAndTapOption(R.id.tv_alert_copy);
        ClipboardManager clipboard = (ClipboardManager) mainActivity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(SHARED, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Text copied to clipboard", ShadowToast.getTextOfLatestToast());
        assertFalse(options.isShowing());
    }

    @Test
    public void shortBookReferenceIsTheBookTitleAlone() {
        startApp();
        tapItem(R.id.gv_hadithmain_grid, "40 Hadith Qudsi");
        tapItem(R.id.lv_hadith_preview_list, 0);
        // The chapter of a short book is not part of the reference, so the copied text ends in
        // just "[40 Hadith Qudsi]".
        tapOption(R.id.tv_alert_copy);
        ClipboardManager clipboard = (ClipboardManager) mainActivity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("Allah says: My mercy is wider than My anger, and it reaches every creature I have made."
                + "\n\n[40 Hadith Qudsi]", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void shareEntrySendsNothingAndCloses() {
        Dialog options = openBukhariHadithAndTapOption(R.id.tv_alert_facebook);
        // This entry starts nothing and shows no toast; it only closes the dialog.
        assertNull(shadowOf(mainActivity).getNextStartedActivity());
        assertNull(ShadowToast.getLatestToast());
        assertFalse(options.isShowing());
    }

    @Test
    public void limitDialogCountsChapterOpeningsDownToZero() {
        startApp();
        // storeType 1 with one opening left turns the limit on for this run.
        AppCounters.storeType = 1;
        AppPrefs.minFontSize = 1;
        AppPrefs.limitNumber = 1;
        tapItem(R.id.gv_hadithmain_grid, "Sahih Al-Bukhari");
        tapItem(R.id.lv_chapterpreview_list, 0);
        AlertDialog limit = ShadowAlertDialog.getLatestAlertDialog();
        // Opening a chapter with one opening left shows the count and still opens the chapter. It
        // then lowers the count to 0 both in the field and in the stored preferences.
        assertTrue(shadowOf(limit).getMessage().toString().startsWith("There are 1 times left to open the book."));
        assertNotNull(view(R.id.lv_hadith_preview_list));
        assertEquals(0, AppPrefs.limitNumber);
        assertEquals(0, activity.getSharedPreferences("____HadithPrefsFile", Context.MODE_PRIVATE)
                .getInt("limit_number", -1));

        Application app = RuntimeEnvironment.getApplication();
        // The positive button starts its intent through the application, so that shadow is checked
        // rather than the activity's.
        limit.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(shadowOf(app).getNextStartedActivity().getDataString().endsWith("/webstore/content/42331894"));

        click(R.id.btn_hadithpreview_back);
        // At zero the chapter is refused: the index stays on screen, and the dialog now offers its
        // own intent on the negative button.
        tapItem(R.id.lv_chapterpreview_list, 0);
        limit = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(limit).getMessage().toString().startsWith("This app has reached its limit."));
        assertNull(view(R.id.lv_hadith_preview_list));
        assertNotNull(view(R.id.lv_chapterpreview_list));
        limit.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertTrue(shadowOf(app).getNextStartedActivity().getDataString().endsWith("/webstore/content/42331890"));
    }
}
