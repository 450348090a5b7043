/*
 * Single-method callback that receives a section's hadiths with its number, book ID and details.
 */
package com.pelradex.completehadith.listeners;

import com.pelradex.completehadith.models.BookDetailsModel;

import java.util.ArrayList;

public interface SectionLoadedCallback {
	
	public void onSectionLoaded(ArrayList hadithsInSection, int sectionNumber, String bookID, BookDetailsModel bookDetails);
	
}
