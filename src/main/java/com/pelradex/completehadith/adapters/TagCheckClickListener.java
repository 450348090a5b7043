package com.pelradex.completehadith.adapters;

import android.view.View;

/**
 * Updates the tag's selection state when its checkbox is clicked.
 */
final class TagCheckClickListener implements View.OnClickListener{
	private final TagsAdapter adapter;
	private final int position;
	private final TagViewHolder holder;

	/**
	 * Constructor.
	 * 
	 * @param adapter
	 *            The adapter holding the tags.
	 * @param position
	 *            The position of the tag.
	 * @param holder
	 *            The view holder.
	 */
	TagCheckClickListener(TagsAdapter adapter, int position, TagViewHolder holder) {
		this.adapter = adapter;
		this.position = position;
		this.holder = holder;
	}

	/**
	 * Handles the click event.
	 * 
	 */
	@Override
	public void onClick(View v) {
		// CheckBox toggles itself before calling this listener, so isChecked() already returns the
		// new state.
		adapter.tags.get(position).setSelected(holder.checkBox.isChecked());
	}
}
