/*
 * Click handler for the manage-tags dialog's close button; it only dismisses the dialog it was
 * built with and changes no tag data.
 */
package com.pelradex.completehadith.hadithdetails;

import android.app.Dialog;
import android.view.View;

final class CloseDialogClickListener implements View.OnClickListener {

    final TagsFragment owner;
    private final Dialog dialog;

    CloseDialogClickListener(TagsFragment owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
