/*
 * Checks the first screen after startApp. The application must record the main activity, and the
 * table-to-title map must know Bukhari. The tab pager must have four tabs, each with a title and
 * icon, and the Books tab must be a BookListFragment. The grid must list the twelve books in their
 * fixed order.
 */
package com.pelradex.completehadith;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.widget.GridView;

import com.pelradex.completehadith.adapters.TabPagerAdapter;
import com.pelradex.completehadith.hadithdetails.BookListFragment;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class StartTest extends AppTestCase {

    @Test
    public void startShowsFourTabsAndTheTwelveBooks() {
        startApp();
        // Other screens reach the main activity through the application, so this checks that it is
        // registered at start.
        assertSame(mainActivity, MainApplication.getInstance().getMainActivity());
        assertEquals("Sahih Al-Bukhari", TableNames.tableToTitle.get("tbl_bukhari"));

        TabPagerAdapter tabs = (TabPagerAdapter) activity.getViewPager().getAdapter();
        assertEquals(4, tabs.getCount());
        List<String> titles = new ArrayList<String>();
        for (int i = 0; i < 4; i++) {
            titles.add(tabs.getPageTitle(i).toString());
            // getIconResId must name a drawable that exists, or getDrawable throws.
            assertNotNull(activity.getResources().getDrawable(tabs.getIconResId(i)));
        }
        assertEquals(Arrays.asList("Books", "Bookmarks", "Tags", "Notes"), titles);
        assertEquals(BookListFragment.class, tabs.getItem(0).getClass());

        GridView grid = view(R.id.gv_hadithmain_grid);
        List<Object> books = new ArrayList<Object>();
        for (int i = 0; i < grid.getCount(); i++) {
            books.add(grid.getItemAtPosition(i));
        }
        // The three short books come first, then the larger collections.
        assertEquals(Arrays.asList("40 Hadith Qudsi", "Revive a Sunnah", "40 Nawawis Hadiths", "Sahih Al-Bukhari",
                "Sahih Muslim", "Sunan An-Nasai", "Jami At-Tirmidhi", "Sunan Abu Dawud", "Sunan Ibn Majah",
                "Muwatta Malik", "Riyad As-Salihin", "Shama'il Muhammadiyah"), books);
    }
}
