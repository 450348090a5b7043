package com.pelradex.completehadith.adapters;

import android.widget.CheckBox;
import android.widget.TextView;

/**
 * This class enables us to hold on to a TextView (for labels) and a CheckBox
 * (for checkmark).
 */
final class TagViewHolder {
	/**
	 * Stored as the row view's tag, so recycled rows skip findViewById.
	 */
	TextView label;
	CheckBox checkBox;
}
