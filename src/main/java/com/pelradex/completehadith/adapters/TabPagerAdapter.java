/*
 * Supplies the fragments for the tab pager: pages 1 to 3 are built once and cached, while page 0
 * holds currentFragment, which is swapped as the user navigates. The switcher inner classes are
 * handed to fragments as listeners, and each switch removes the shown fragment, builds the next
 * one, stores it in currentFragment and calls notifyDataSetChanged. The pager then asks
 * getItemPosition about the old fragment, and a POSITION_NONE answer makes it call getItem(0)
 * again, which returns the new one. Selections in the bookmarks, tags and notes tabs also open
 * their details in page 0.
 */
package com.pelradex.completehadith.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;

import com.pelradex.completehadith.activities.HadithActivity;
import com.pelradex.completehadith.hadithdetails.BookListFragment;
import com.pelradex.completehadith.hadithdetails.BookmarksFragment;
import com.pelradex.completehadith.hadithdetails.NotesPreviewFragment;
import com.pelradex.completehadith.hadithdetails.ChapterPreviewFragment;
import com.pelradex.completehadith.hadithdetails.HadithDetailsFragment;
import com.pelradex.completehadith.hadithdetails.HadithPreviewFragment;
import com.pelradex.completehadith.hadithdetails.NotesDetailsFragment;
import com.pelradex.completehadith.hadithdetails.SearchFragment;
import com.pelradex.completehadith.hadithdetails.TagsFragment;
import com.pelradex.completehadith.listeners.BookDetailsListener;
import com.pelradex.completehadith.listeners.ChaptersLoadedCallback;
import com.pelradex.completehadith.listeners.HadithsLoadedCallback;
import com.pelradex.completehadith.listeners.SectionLoadedCallback;
import com.pelradex.completehadith.models.BookDetailsModel;
import com.viewpagerindicator.IconPagerAdapter;

import java.util.ArrayList;

/**
 * Adapter for the sliding tabs
 */
public final class TabPagerAdapter extends FragmentPagerAdapter implements IconPagerAdapter {
	/** Fragment of the bookmarks tab */
	private Fragment bookmarksFragment;

	/** Fragment of the tag search tab */
	private Fragment tagsFragment;

	/** Fragment of the notes tab */
	private Fragment notesFragment;

	/** Fragment currently shown in the navigation tab */
	Fragment currentFragment;

	/** Page switch listeners */
	NavigationSwitcher navigationListener = new NavigationSwitcher();
	/**
	 * Each of these listeners is attached to one cached tab fragment in getItem. All of them
	 * replace page 0's fragment rather than their own tab's.
	 */
	private DetailsSwitcher detailsListener = new DetailsSwitcher();
	private TagResultsSwitcher tagResultsListener = new TagResultsSwitcher();
	private NoteResultsSwitcher noteResultsListener = new NoteResultsSwitcher();
	/**
	 * Kept so the switchers can remove the outgoing fragment with their own transactions.
	 */
	FragmentManager fragmentManager;

	/** Constructor */
	public TabPagerAdapter(FragmentManager fm) {
		super(fm);
		fragmentManager = fm;
	}

	/** Gets page[position]'s icon */
	@Override
	public int getIconResId(int labelPosition) {
		return HadithActivity.tabIcons[labelPosition];
	}
	
	/** Gets the number of pages */
	@Override
	public int getCount() {
		// The page count follows the titles array, so getItem and the icon lookup must cover every
		// index below it.
		return HadithActivity.tabTitles.length;
	}

	@Override
	public Fragment getItem(int position) {
		// The pager calls this when it must create a page. A non-null field is returned as it is,
		// so each tab's fragment is built once per adapter.
		switch (position) {
			case 0:
				// The book list is built only when page 0 has no fragment yet. After a switch,
				// currentFragment already holds the replacement, so getItem(0) returns it
				// unchanged.
				if(currentFragment == null){
					BookListFragment frag = BookListFragment.newInstance();
					frag.setListener(navigationListener);
					currentFragment = frag;
				}
				return currentFragment;
				
			case 1:
				if(bookmarksFragment == null){
					BookmarksFragment frag = BookmarksFragment.newInstance();
					frag.setListener(detailsListener);
					bookmarksFragment = frag;
				}
				return bookmarksFragment;
			
			case 2:
				if(tagsFragment == null){
					TagsFragment frag = TagsFragment.newInstance();
					frag.setSelectionListener(tagResultsListener);
					tagsFragment = frag;
				}
				return tagsFragment;
				
			case 3:
				if(notesFragment == null){
					NotesPreviewFragment frag = NotesPreviewFragment.newInstance();
					frag.setListener(noteResultsListener);
					notesFragment = frag;
				}
				return notesFragment;
				
			default:
				// Positions past the cached tabs have no fragment.
				return null;
		}
	}
	
	@Override
	public int getItemPosition(Object object){
		// object is the fragment the pager already shows, and currentFragment is the one just
		// stored by a switcher. A listed pair returns POSITION_NONE, so the pager drops the old
		// page and calls getItem(0). Example: the book list is shown and onBookSelected stores a
		// ChapterPreviewFragment; the BookListFragment/ChapterPreviewFragment pair matches, so the
		// chapter list replaces it. Any pair not listed, and the bookmarks and tags fragments,
		// yield POSITION_UNCHANGED and keep the page, so a new transition needs its own pair here.
		if(object instanceof BookListFragment && currentFragment instanceof SearchFragment)
			return POSITION_NONE;
		else if(object instanceof SearchFragment && currentFragment instanceof BookListFragment)
			return POSITION_NONE;
		else if(object instanceof BookListFragment && currentFragment instanceof ChapterPreviewFragment)
			return POSITION_NONE;
		else if(object instanceof ChapterPreviewFragment && currentFragment instanceof BookListFragment)
			return POSITION_NONE;
		else if(object instanceof ChapterPreviewFragment && currentFragment instanceof HadithPreviewFragment)
			return POSITION_NONE;
		else if(object instanceof HadithPreviewFragment && currentFragment instanceof ChapterPreviewFragment)
			return POSITION_NONE;
		else if(object instanceof BookListFragment && currentFragment instanceof HadithPreviewFragment)
			return POSITION_NONE;
		else if(object instanceof HadithPreviewFragment && currentFragment instanceof BookListFragment)
			return POSITION_NONE;
		else if(object instanceof HadithDetailsFragment && currentFragment instanceof HadithPreviewFragment)
			return POSITION_NONE;
		else if(object instanceof HadithPreviewFragment && currentFragment instanceof HadithDetailsFragment)
			return POSITION_NONE;
		else if(object instanceof HadithDetailsFragment && currentFragment instanceof SearchFragment)
			return POSITION_NONE;
		else if(object instanceof SearchFragment && currentFragment instanceof HadithDetailsFragment)
			return POSITION_NONE;
		else if(object instanceof HadithDetailsFragment && currentFragment instanceof BookListFragment)
			return POSITION_NONE;
		else if(object instanceof BookListFragment && currentFragment instanceof HadithDetailsFragment)
			return POSITION_NONE;
		else if(object instanceof HadithDetailsFragment && currentFragment instanceof HadithDetailsFragment)
			return POSITION_NONE;
		else if(object instanceof ChapterPreviewFragment && currentFragment instanceof HadithDetailsFragment)
			return POSITION_NONE;
		else if(object instanceof NotesDetailsFragment && notesFragment instanceof NotesPreviewFragment)
			return POSITION_NONE;
		else if(object instanceof NotesPreviewFragment && notesFragment instanceof NotesDetailsFragment)
			return POSITION_NONE;
		else
			return POSITION_UNCHANGED;
	}
	
	/** Gets page[position]'s title */
	@Override
	public CharSequence getPageTitle(int labelPosition) {
		// The modulo keeps the index within the titles: with 4 titles, position 5 reads title 1.
		return (HadithActivity.tabTitles[labelPosition % HadithActivity.tabTitles.length]);
	}
	
	/**
	 * Handles fragment changes for navigation
	 */
	final class NavigationSwitcher implements BookDetailsListener{
		/**
		 * Every NavigationSwitcher method branches on the type of currentFragment: one type leads
		 * forward to a new screen, and any other type falls back to a default one. Here a book
		 * list opens search, and anything else returns to the book list.
		 */
		@Override
		public void onBack() {
			FragmentTransaction transaction = fragmentManager.beginTransaction();
			// currentFragment is read again by the instanceof test below, so it is overwritten
			// only after both uses.
			transaction.remove(currentFragment).commit();
			
			if(currentFragment instanceof BookListFragment){
				SearchFragment frag = SearchFragment.newInstance();
				frag.setListener(navigationListener);
				
				currentFragment = frag;
				// This triggers the getItemPosition check that replaces the visible page.
				notifyDataSetChanged();
			} else{
				BookListFragment frag = BookListFragment.newInstance();
				frag.setListener(navigationListener);
				
				currentFragment = frag;
				notifyDataSetChanged();
			}
		}

		@Override
		public void onBookSelected(BookDetailsModel bookDetails) {
			// From the book list, a book selection opens its chapters; from anywhere else it
			// returns to the book list.
			FragmentTransaction transaction = fragmentManager.beginTransaction();
			transaction.remove(currentFragment).commit();
			
			if(currentFragment instanceof BookListFragment){
				ChapterPreviewFragment frag = ChapterPreviewFragment.newInstance();
				frag.setSelectionListener(navigationListener);
				// A null book still opens the chapter list, just without a book set.
				if (bookDetails != null) {
					frag.setBook(bookDetails);
				}
				
				currentFragment = frag;
				notifyDataSetChanged();
			} else{
				BookListFragment frag = BookListFragment.newInstance();
				frag.setListener(navigationListener);
				
				currentFragment = frag;
				notifyDataSetChanged();
			}
		}

		@Override
		public void onBookLoaded(BookDetailsModel bookDetailsModel,
				ArrayList list) {
			// Moves forward only from the chapter list; any other screen falls back to the chapter
			// list of the same book.
			FragmentTransaction transaction = fragmentManager.beginTransaction();
			transaction.remove(currentFragment).commit();

			if(currentFragment instanceof ChapterPreviewFragment){
				HadithPreviewFragment frag = HadithPreviewFragment.newInstance();
				frag.setListener(navigationListener);
				frag.setBook(bookDetailsModel);
				frag.setHadiths(list);
				// Opening from the chapter list starts the hadith preview at index 1, whereas
				// onHadithsOpenedAt passes its caller's index.
				frag.setIndex(1);
				
				currentFragment = frag;
				notifyDataSetChanged();
			} else{
				ChapterPreviewFragment frag = ChapterPreviewFragment.newInstance();
				frag.setSelectionListener(navigationListener);
				frag.setBook(bookDetailsModel);
				
				currentFragment = frag;
				notifyDataSetChanged();
			}
		}

		@Override
		public void onHadithsOpened(ArrayList list, int pos,
				String tableName, BookDetailsModel bookDetailsModel) {
			FragmentTransaction transaction = fragmentManager.beginTransaction();
			transaction.remove(currentFragment).commit();

			// Only a search screen leads to details here, with back index 4; from any other screen
			// the search screen is shown.
			if(currentFragment instanceof SearchFragment){
				HadithDetailsFragment frag = HadithDetailsFragment.newInstance();
				frag.setBookDetails(bookDetailsModel);
				frag.setBackIndex(4);
				frag.setHadithList(list);
				frag.setPosition(pos);
				frag.setTableName(tableName);
				frag.setCallback(navigationListener);
				currentFragment = frag;
				notifyDataSetChanged();
			} else{
				SearchFragment frag = SearchFragment.newInstance();
				frag.setListener(navigationListener);
				
				currentFragment = frag;
				notifyDataSetChanged();
			}
		}

		@Override
		public void onHadithsOpenedAt(ArrayList list, int pos,
				String tableName, BookDetailsModel bookDetailsModel, int index) {
			FragmentTransaction transaction = fragmentManager.beginTransaction();
			transaction.remove(currentFragment).commit();

			// From the hadith preview, details open with back index 2; otherwise the preview is
			// rebuilt for the book at the given index.
			if(currentFragment instanceof HadithPreviewFragment){
				HadithDetailsFragment frag = HadithDetailsFragment.newInstance();
				frag.setBookDetails(bookDetailsModel);
				frag.setBackIndex(2);
				frag.setHadithList(list);
				frag.setPosition(pos);
				frag.setTableName(tableName);
				frag.setCallback(navigationListener);
				currentFragment = frag;
				notifyDataSetChanged();
			} else{
				HadithPreviewFragment frag = HadithPreviewFragment.newInstance();
				frag.setListener(navigationListener);
				frag.setBook(bookDetailsModel);
				frag.setHadiths(list);
				frag.setIndex(index);
				
				currentFragment = frag;
				notifyDataSetChanged();
			}
		}

		@Override
		public void onBookClosed(BookDetailsModel model) {
			FragmentTransaction transaction = fragmentManager.beginTransaction();
			transaction.remove(currentFragment).commit();

			if(currentFragment instanceof BookListFragment){
				HadithPreviewFragment frag = HadithPreviewFragment.newInstance();
				frag.setListener(navigationListener);
				frag.setBook(model);
				// From the book list, the book's preview opens with no hadith list and index 0;
				// other screens return to the book list.
				frag.setHadiths(null);
				frag.setIndex(0);
				currentFragment = frag;
				notifyDataSetChanged();
			} else{
				BookListFragment frag = BookListFragment.newInstance();
				frag.setListener(navigationListener);
				currentFragment = frag;
				notifyDataSetChanged();
			}
		}
	}
	
	/**
	 * Handles fragment changes for bookmarks
	 */
	final class DetailsSwitcher implements HadithsLoadedCallback{
		@Override
		public void onHadithsLoaded(ArrayList list,
				int selectedIndex, String tableName,
				BookDetailsModel bookDetailsModel) {
			// A bookmark selection replaces page 0 with the details view even though the bookmarks
			// tab raised it. It uses back index 5 and navigationListener, so later navigation runs
			// through NavigationSwitcher.
			FragmentTransaction transaction = fragmentManager.beginTransaction();
			transaction.remove(currentFragment).commit();
			HadithDetailsFragment frag = HadithDetailsFragment.newInstance();
			frag.setBookDetails(bookDetailsModel);
			frag.setBackIndex(5);
			frag.setHadithList(list);
			frag.setPosition(selectedIndex);
			frag.setTableName(tableName);
			frag.setCallback(navigationListener);
			
			currentFragment = frag;
			notifyDataSetChanged();
		}
	}
	
	/**
	 * Handles fragment changes for search-by-tag
	 */
	final class TagResultsSwitcher implements SectionLoadedCallback{
		@Override
		public void onSectionLoaded(ArrayList list,
				int selectedIndex, String tableName,
				BookDetailsModel bookDetailsModel) {
			// Same swap as for bookmarks, with back index 6 for a tag search result.
			FragmentTransaction transaction = fragmentManager.beginTransaction();
			transaction.remove(currentFragment).commit();
			HadithDetailsFragment frag = HadithDetailsFragment.newInstance();
			frag.setTableName(tableName);
			frag.setBookDetails(bookDetailsModel);
			frag.setBackIndex(6);
			frag.setHadithList(list);
			frag.setPosition(selectedIndex);
			frag.setCallback(navigationListener);
			
			currentFragment = frag;
			notifyDataSetChanged();
		}
	}
	
	/**
	 * Handles fragment changes for notes
	 */
	final class NoteResultsSwitcher implements ChaptersLoadedCallback{
		/**
		 * A note selection replaces the first tab's page, with back index 7.
		 */
		@Override
		public void onChaptersLoaded(ArrayList list,
				int selectedIndex, String tableName,
				BookDetailsModel model) {
			// Unlike NavigationSwitcher, this swap does not test the current type, so it replaces
			// whatever page 0 shows.
			FragmentTransaction transaction = fragmentManager.beginTransaction();
			transaction.remove(currentFragment).commit();
			HadithDetailsFragment frag = HadithDetailsFragment.newInstance();
			frag.setTableName(tableName);
			frag.setBookDetails(model);
			frag.setBackIndex(7);
			frag.setHadithList(list);
			frag.setPosition(selectedIndex);
			frag.setCallback(navigationListener);
			
			currentFragment = frag;
			notifyDataSetChanged();
		}
	}
}
