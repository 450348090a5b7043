/*
 * Copies the hadith held by a HadithDetailsFragment to the clipboard, formatted by
 * HadithTextUtils.formatReference with the book title and the chapter number and title. It then
 * shows a toast and dismisses the dialog it was built with. The clipboard service comes from the
 * main activity that MainApplication holds, and which clipboard API is used depends on the
 * platform version.
 */
package com.pelradex.completehadith.hadithdetails;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.widget.Toast;

import com.pelradex.completehadith.MainApplication;
import com.pelradex.completehadith.activities.MainActivity;
import com.pelradex.completehadith.text.HadithTextUtils;

final class CopyTextClickListener implements View.OnClickListener {
	/**
	 * Read at click time, so the copy uses whatever hadith the fragment holds at that moment.
	 */
	final HadithDetailsFragment fragment;
	private final Dialog dialog;

	CopyTextClickListener(final HadithDetailsFragment fragment, final Dialog dialog) {
		this.fragment = fragment;
		this.dialog = dialog;
	}

	public final void onClick(final View view) {
		final MainActivity mainActivity = MainApplication.getInstance().getMainActivity();
		final String hadithText = fragment.hadith.getHadithText();
		final String bookTitle = fragment.hadith.getBookTitle();
		final String reference = HadithTextUtils.formatReference(hadithText, bookTitle, fragment.hadith.getChapterNumber(), fragment.hadith.getChapterTitle());
		// ClipData and android.content.ClipboardManager are used from Honeycomb on; older
		// platforms use the text-only android.text.ClipboardManager.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			final ClipboardManager clipboardManager = (ClipboardManager) mainActivity
					.getSystemService(
							Context.CLIPBOARD_SERVICE);
			final ClipData clip = ClipData.newPlainText("label", reference);
			clipboardManager.setPrimaryClip(clip);
		} else {
			((android.text.ClipboardManager) mainActivity.getSystemService(Context.CLIPBOARD_SERVICE)).setText(reference);
		}
		Toast.makeText(
				MainApplication.getInstance().getMainActivity().getApplicationContext(),
				"Text copied to clipboard", Toast.LENGTH_SHORT).show();
		// The dialog closes only after the copy and the toast.
		dialog.dismiss();
	}
}
