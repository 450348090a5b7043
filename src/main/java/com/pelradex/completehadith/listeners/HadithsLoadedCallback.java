/*
 * Single-method callback that receives a hadith list, an index into it, a book ID and details.
 */
package com.pelradex.completehadith.listeners;

import com.pelradex.completehadith.models.BookDetailsModel;

import java.util.ArrayList;

public interface HadithsLoadedCallback {
	public void onHadithsLoaded(ArrayList hadiths, int hadithIndex, String bookID, BookDetailsModel bookDetails);
}
