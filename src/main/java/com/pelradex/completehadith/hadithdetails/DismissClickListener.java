/*
 * Closes the dialog it was built with when the view it is set on is clicked.
 */
package com.pelradex.completehadith.hadithdetails;

import android.app.Dialog;
import android.view.View;

final class DismissClickListener implements View.OnClickListener {
	final HadithDetailsFragment fragment;
	private final Dialog dialog;

	DismissClickListener(final HadithDetailsFragment fragment, final Dialog dialog) {
		this.fragment = fragment;
		this.dialog = dialog;
	}

	public final void onClick(final View view) {
		dialog.dismiss();
	}
}
