/*
 * Hosts the tab pager. onCreate publishes the activity in a static field, inflates the layout,
 * gives the pager a TabPagerAdapter built on the support fragment manager, keeps every page alive
 * and binds the tab indicator to it. Other screens reach the pager through
 * getInstance().getViewPager().
 */
package com.pelradex.completehadith.activities;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;

import com.pelradex.completehadith.R;
import com.pelradex.completehadith.adapters.TabPagerAdapter;
import com.viewpagerindicator.TabPageIndicator;

/**
 * The four tabs (books, bookmarks, tags, notes) over a ViewPager.
 */
public final class HadithActivity extends FragmentActivity {

    /**
     * Kept in the same order as tabTitles, four entries each; the length of tabTitles also sets
     * the off-screen limit, so four tabs give a limit of 3.
     */
    public static int[] tabIcons = {R.drawable.tab_books, R.drawable.tab_bookmarks, R.drawable.tab_tags,
            R.drawable.tab_notes};
    public static String[] tabTitles = {"Books", "Bookmarks", "Tags", "Notes"};

    private static HadithActivity instance;
    private ViewPager viewPager;

    public static HadithActivity getInstance() {
        return instance;
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assigned before the layout and adapter are built, so fragments created from them can
        // already reach the activity; it holds the last created activity until another onCreate
        // replaces it.
        instance = this;
        setContentView(R.layout.activity_hadith);
        viewPager = (ViewPager) findViewById(R.id.pager);
        viewPager.setAdapter(new TabPagerAdapter(getSupportFragmentManager()));
        // Every tab keeps its view: the details screen refreshes the bookmarks and notes tabs.
        viewPager.setOffscreenPageLimit(tabTitles.length - 1);
        ((TabPageIndicator) findViewById(R.id.indicator)).setViewPager(viewPager);
    }
}
