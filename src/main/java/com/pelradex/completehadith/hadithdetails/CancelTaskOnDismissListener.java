/*
 * Cancels the given SearchTask, passing true, whenever the dialog it is attached to is dismissed.
 */
package com.pelradex.completehadith.hadithdetails;

import android.content.DialogInterface;

final class CancelTaskOnDismissListener implements DialogInterface.OnDismissListener {

    final SearchTask task;

    CancelTaskOnDismissListener(SearchTask task) {
        this.task = task;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        task.cancel(true);
    }

}
