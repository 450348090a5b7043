/*
 * Re-filters a ChapterPreviewFragment's chapter list after every edit of its search field.
 * afterTextChanged first rebuilds the shown list through filterChapters with the raw, untrimmed
 * text. It then runs the same text through the filter of the fragment's adapter field. The other
 * two callbacks do nothing.
 */
package com.pelradex.completehadith.hadithdetails;

import android.text.Editable;
import android.text.TextWatcher;

final class ChapterSearchWatcher implements TextWatcher {

    final ChapterPreviewFragment fragment;

    ChapterSearchWatcher(ChapterPreviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        fragment.filterChapters(editable.toString());
        fragment.adapter.getFilter().filter(editable.toString());
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i1, int i2, int i3) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i1, int i2, int i3) {
    }
}
