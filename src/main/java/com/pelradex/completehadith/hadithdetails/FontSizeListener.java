/*
 * Tracks the options dialog's font-size seek bar. Each change clamps the value to at least 10,
 * shows it in the label, stores it in AppPrefs.fontSize and applies it to the hadith text. The
 * preferences are written out only when the user lets go of the bar.
 */
package com.pelradex.completehadith.hadithdetails;

import android.widget.SeekBar;
import android.widget.TextView;

import com.pelradex.completehadith.utils.AppPrefs;

final class FontSizeListener implements SeekBar.OnSeekBarChangeListener {
    private final TextView sizeLabel;
    int fontSize;
    final HadithDetailsFragment fragment;
    FontSizeListener(HadithDetailsFragment f, TextView label) {
        fragment = f;
        sizeLabel = label;
        fontSize = 0;
    }
    @Override
    public final void onProgressChanged(SeekBar seekBar, int progressValue, boolean fromUser) {
        fontSize = progressValue;
        // A progress of 3 becomes 10, while 24 passes through unchanged.
        if(fontSize <= 10) {
            fontSize = 10;
        }
        sizeLabel.setText("Font Size: "+fontSize);
        AppPrefs.fontSize = fontSize;
        fragment.setContentTextSize(fontSize);
    }
    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {

    }
    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        AppPrefs.savePreferences(fragment.getActivity());
    }
}
