/*
 * Click handler for the manage-tags dialog's done button. Like the close handler it only dismisses
 * the dialog; tag changes were already written when add or delete was pressed.
 */
package com.pelradex.completehadith.hadithdetails;

import android.app.Dialog;
import android.view.View;

final class ConfirmDialogClickListener implements View.OnClickListener {

    final TagsFragment owner; //<-- outer parent
    private final Dialog dialog;

    ConfirmDialogClickListener(TagsFragment owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }

}
