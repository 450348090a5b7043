/*
 * Handles the options dialog's share entry. It takes the current hadith's text, book title,
 * chapter number and hadith number, builds a reference message with
 * HadithTextUtils.formatReference and a citation with formatCitation, then closes the dialog.
 */
package com.pelradex.completehadith.hadithdetails;

import android.app.Dialog;
import android.view.View;

import com.pelradex.completehadith.text.HadithTextUtils;

final class ShareListener implements View.OnClickListener {
    final HadithDetailsFragment fragment;
    private final Dialog dialog;

    ShareListener(HadithDetailsFragment templateFragment, Dialog alertDialog) {
        fragment = templateFragment;
        dialog = alertDialog;
    }

    @Override
    public final void onClick(View view) {
        // Builds the share texts but does not post them anywhere
        String hadithText = fragment.hadith.getHadithText();
        String bookTitle = fragment.hadith.getBookTitle();
        String chapterNumber = fragment.hadith.getChapterNumber();
        String hadithNumber = fragment.hadith.getHadithNumber();
        String shareMessage = HadithTextUtils.formatReference(hadithText, bookTitle, chapterNumber, hadithNumber);
        // The citation is built from the book, chapter and hadith number only, without the hadith
        // text.
        String citation = HadithTextUtils.formatCitation(bookTitle, chapterNumber, hadithNumber);

        dialog.dismiss();
    }
}
