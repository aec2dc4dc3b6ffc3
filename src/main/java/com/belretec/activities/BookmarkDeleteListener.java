/*
 * Dialog handler that deletes one bookmark, fixed at construction, by its id and then reloads the
 * owning activity's bookmark list.
 */
package com.belretec.activities;

import android.content.DialogInterface;

import com.belretec.model.Bookmark;

final class BookmarkDeleteListener implements DialogInterface.OnClickListener {

	/**
	 * Outer Class
	 */
	final BookmarkActivity activity;
	private final Bookmark bookmark;
	
	/**
	 * Constructor
	 */
	BookmarkDeleteListener(BookmarkActivity bookmarkActivity, Bookmark item) {
		activity = bookmarkActivity;
		bookmark = item;
	}

	/**
	 * Handler
	 */
	@Override
	public final void onClick(DialogInterface v, int index) {
		// The clicked button index is ignored, so any button wired to this listener deletes.
		Bookmark.delete(bookmark.id);
		activity.refreshBookmarks();
	}

}
