package com.pelradex.completehadith;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.pelradex.completehadith.activities.HadithActivity;
import com.pelradex.completehadith.activities.MainActivity;
import com.pelradex.completehadith.utils.AppPrefs;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * Starts the app the way Android does (the manifest's application, then its launcher, then the
 * activity that the launcher opens) and drives it through its views.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    protected MainActivity mainActivity;
    protected HadithActivity activity;
    protected ActivityController<HadithActivity> tabs;

    protected HadithActivity startApp() {
        mainActivity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent next = shadowOf(mainActivity).getNextStartedActivity();
        tabs = Robolectric.buildActivity(HadithActivity.class, next).setup();
        activity = tabs.get();
        idle();
        return activity;
    }

    /** The second and third hadiths of Sahih Al-Bukhari's first chapter, "Revelation". */
    static final String BELL = "Revelation sometimes came like the ringing of a bell, and that was the hardest form for the Prophet to bear.";
    static final String MERCY = "Allah showed great mercy to His people when He sent the message to guide them out of darkness.";

    /** Opens the second hadith of Sahih Al-Bukhari's first chapter, "Revelation": BELL. */
    protected void openBukhariHadith() {
        startApp();
        tapItem(R.id.gv_hadithmain_grid, "Sahih Al-Bukhari");
        tapItem(R.id.lv_chapterpreview_list, 0);
        tapItem(R.id.lv_hadith_preview_list, 1);
    }

    /** Taps the details screen's "+" and returns the options dialog. */
    protected Dialog options() {
        click(R.id.hadith_details_plus_btn);
        return ShadowDialog.getLatestDialog();
    }

    /** Taps an entry of the options dialog and returns the dialog. */
    protected Dialog tapOption(int id) {
        Dialog options = options();
        options.findViewById(id).performClick();
        idle();
        return options;
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    @SuppressWarnings("unchecked")
    protected <T extends View> T view(int id) {
        return (T) activity.findViewById(id);
    }

    protected String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    protected void click(int id) {
        view(id).performClick();
        idle();
    }

    /** Taps the first row of a list or grid whose item's text matches. */
    protected void tapItem(int listId, String itemText) {
        AdapterView<?> list = view(listId);
        for (int i = 0; i < list.getCount(); i++) {
            if (String.valueOf(list.getItemAtPosition(i)).equals(itemText)) {
                tapItem(listId, i);
                return;
            }
        }
        throw new AssertionError("no item " + itemText);
    }

    protected void tapItem(int listId, int position) {
        AdapterView<?> list = view(listId);
        list.performItemClick(list.getChildAt(position - list.getFirstVisiblePosition()), position,
                list.getItemIdAtPosition(position));
        idle();
    }

    @After
    public void stopApp() {
        MainApplication.getInstance().onTerminate();
        AppCounters.storeType = 0;
        AppPrefs.fontSize = 12;
        AppPrefs.limitNumber = 10;
    }
}
