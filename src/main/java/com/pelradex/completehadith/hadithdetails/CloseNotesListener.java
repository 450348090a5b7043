/*
 * Dismisses the notes dialog when its back image is clicked, so text typed into the notes box is
 * neither saved nor deleted.
 */
package com.pelradex.completehadith.hadithdetails;

import android.app.Dialog;
import android.view.View;

final class CloseNotesListener implements View.OnClickListener {
    final HadithDetailsFragment fragment;
    private final Dialog dialog;

    CloseNotesListener(HadithDetailsFragment f, Dialog d) {
        fragment = f;
        dialog = d;
    }

    @Override
    public final void onClick(View view) {
        // close the dialog
        dialog.dismiss();
    }
}
