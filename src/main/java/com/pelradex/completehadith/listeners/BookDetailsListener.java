/*
 * Navigation callbacks a host receives from the screens. Here, SearchFragment calls onBack, and
 * onHadithsOpened with null book details.
 */
package com.pelradex.completehadith.listeners;

import com.pelradex.completehadith.models.BookDetailsModel;

import java.util.ArrayList;

public interface BookDetailsListener {
	
	public void onBack();
	
	public void onBookSelected(BookDetailsModel b);
	
	public void onBookLoaded(BookDetailsModel b, ArrayList chaptersInBook);
	
	public void onHadithsOpened(ArrayList hadithsInSection, int hadithPosition, String bookID, BookDetailsModel bookDetails);
	
	public void onHadithsOpenedAt(ArrayList hadithsInSection, int hadithPosition, String bookID, BookDetailsModel bookDetails, int hadithID);
	
	public void onBookClosed(BookDetailsModel b);
	
}
