package com.pelradex.completehadith.adapters;

import android.view.View;

/**
 * Makes the label a second hit area for the tag's checkbox. The view and the model are updated
 * together.
 */
final class TagLabelClickListener implements View.OnClickListener{
	private final TagsAdapter adapter;
	private final int position;
	private final TagViewHolder holder;

	/**
	 * Constructor
	 * 
	 * @param adapter
	 *            The adapter holding the tags.
	 * @param holder2
	 *            The view holder.
	 * @param pos
	 *            The position of the tag.
	 */
	TagLabelClickListener(TagsAdapter adapter, TagViewHolder holder2, int pos) {
		this.adapter = adapter;
		this.holder = holder2;
		this.position = pos;
	}

	/**
	 * Toggles the tag's checkbox when the user clicks on its label.
	 * 
	 */
	@Override
	public void onClick(View v) {
		// Toggles first, then copies the new checked state into the model so both stay in
		// agreement.
		holder.checkBox.setChecked(!holder.checkBox.isChecked());
		adapter.tags.get(position).setSelected(holder.checkBox.isChecked());
	}
}
