/*
 * Single-method callback that receives loaded hadiths with a section number, book ID and details.
 */
package com.pelradex.completehadith.listeners;

import com.pelradex.completehadith.models.BookDetailsModel;

import java.util.ArrayList;

public interface ChaptersLoadedCallback {
	
	public void onChaptersLoaded(ArrayList hadithsInSection, int sectionNumber, String bookID, BookDetailsModel bookDetails);
	
}
