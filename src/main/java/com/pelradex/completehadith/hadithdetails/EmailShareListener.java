/*
 * Sends the current hadith by email. The body is the text HadithTextUtils.formatReference builds
 * from the hadith text, book title, chapter number and hadith number, and the subject is the book
 * title. The send intent is started through a chooser from the main activity. If no app can handle
 * it, a toast says so, and the options dialog is dismissed either way.
 */
package com.pelradex.completehadith.hadithdetails;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.pelradex.completehadith.MainApplication;
import com.pelradex.completehadith.text.HadithTextUtils;

final class EmailShareListener implements View.OnClickListener {
    final HadithDetailsFragment fragment;
    private final Dialog dialog;

    EmailShareListener(HadithDetailsFragment templateFragment, Dialog alertDialog) {
        fragment = templateFragment;
        dialog = alertDialog;
    }

    @Override
    public final void onClick(View view) {
        // Email Client
        String hadith = fragment.hadith.getHadithText();
        String bookTitle = fragment.hadith.getBookTitle();
        String chapterNumber = fragment.hadith.getChapterNumber();
        String hadithNumber = fragment.hadith.getHadithNumber();
        String message = HadithTextUtils.formatReference(hadith, bookTitle, chapterNumber, hadithNumber);
        String subject = fragment.hadith.getBookTitle();
        Intent emailIntent = new Intent (Intent.ACTION_SEND);
        // The message/rfc822 type limits the chooser to apps that handle email messages.
        emailIntent.setType("message/rfc822");
        // An empty recipient array leaves the To field blank for the user to fill in.
        emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[0]);
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
        emailIntent.putExtra(Intent.EXTRA_TEXT, message);
        try {
            // the user can choose the email client
            MainApplication
                    .getInstance()
                    .getMainActivity()
                    .startActivity(Intent.createChooser(emailIntent, "Hadith"));
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(MainApplication.getInstance().getMainActivity(), "There are no email clients installed.",
                    Toast.LENGTH_SHORT).show();
        }

        dialog.dismiss();
    }
}
