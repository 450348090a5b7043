/*
 * Dismisses the dialog it was built with; TagToggleListener attaches it to the tag dialog's close
 * button, so closing there saves no tag changes.
 */
package com.pelradex.completehadith.hadithdetails;

import android.app.Dialog;
import android.view.View;

final class CloseDialogListener implements View.OnClickListener {
    final HadithDetailsFragment fragment;
    private final Dialog dialog;
    CloseDialogListener(HadithDetailsFragment f, Dialog d) {
        fragment = f;
        dialog = d;
    }
    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }
}
