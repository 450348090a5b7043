/*
 * Commits the tag dialog's selections through saveTagChanges, which writes every listed tag's link
 * and refreshes the icons, then closes the tag dialog.
 */
package com.pelradex.completehadith.hadithdetails;

import android.app.Dialog;
import android.view.View;

final class TagDoneListener implements View.OnClickListener {

    final HadithDetailsFragment fragment;
    private final Dialog dialog;
    TagDoneListener(HadithDetailsFragment f, Dialog d)
    {
        fragment = f;
        dialog = d;
    }
    @Override
    public final void onClick(View v) {
        fragment.saveTagChanges();
        dialog.dismiss();
    }
}
