/*
 * Records which list row was long-pressed in the bookmark activity's selectedPosition, for use by
 * later actions.
 */
package com.belretec.activities;

import android.view.View;
import android.widget.AdapterView;

final class BookmarkLongClickListener implements AdapterView.OnItemLongClickListener {
	/**
	 * Outer Class
	 */
	final BookmarkActivity activity;
	
	/**
	 * Constructor
	 */
	BookmarkLongClickListener(BookmarkActivity bookmarkActivity) {
		activity = bookmarkActivity;
	}
	
	/**
	 * Handler
	 */
	@Override
	public final boolean onItemLongClick(AdapterView<?> parent, View v, int position, long id) {
		activity.selectedPosition = position;
		// False leaves the long press unconsumed, so other long-press handling still runs.
		return false;
	}

}
