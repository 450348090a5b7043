package com.pelradex.completehadith.hadithdetails;

import android.app.Dialog;
import android.view.View;

import com.pelradex.completehadith.MainApplication;
import com.pelradex.completehadith.text.HadithTextUtils;

/**
 * Sharing entry of the options dialog. It reads the current hadith's fields and formats a
 * reference and a citation. Nothing is shown or sent, and the options dialog is then dismissed.
 */
final class ShareListener implements View.OnClickListener {
    final HadithDetailsFragment fragment;
    private final Dialog dialog;

    ShareListener(HadithDetailsFragment templateFragment, Dialog alertDialog) {
        fragment = templateFragment;
        dialog = alertDialog;
    }

    @Override
    public final void onClick(View arg0) {
        // Builds the share texts but does not post them anywhere
        String hadithText = fragment.hadith.getHadithText();
        String bookTitle = fragment.hadith.getBookTitle();
        String hadithTitle = fragment.hadith.getHadithTitle();
        String chapterNumber = fragment.hadith.getChapterNumber();
        String hadithNumber = fragment.hadith.getHadithNumber();
        String share_msg = HadithTextUtils.formatReference(hadithText, bookTitle, chapterNumber, hadithNumber);
        MainApplication.getInstance().getMainActivity();
        fragment.hadith.getBookTitle();
        bookTitle = fragment.hadith.getBookTitle();
        hadithTitle = fragment.hadith.getHadithTitle();
        chapterNumber = fragment.hadith.getChapterNumber();
        hadithNumber = fragment.hadith.getHadithNumber();
        String citation = HadithTextUtils.formatCitation(bookTitle, chapterNumber, hadithNumber);
        bookTitle = fragment.hadith.getBookTitle();
        hadithTitle = fragment.hadith.getHadithTitle();
        chapterNumber = fragment.hadith.getChapterNumber();
        hadithNumber = fragment.hadith.getHadithNumber();
        citation = HadithTextUtils.formatCitation(bookTitle, chapterNumber, hadithNumber);

        dialog.dismiss();
    }
}
