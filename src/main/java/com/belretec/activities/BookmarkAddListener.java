/*
 * Bookmarks the item currently selected in a BookmarkActivity when clicked, unless a bookmark with
 * the same page and data already exists, then refreshes the list.
 */
package com.belretec.activities;

import android.view.View;
import android.widget.Toast;

import com.belretec.model.Bookmark;

final class BookmarkAddListener implements View.OnClickListener {
	/**
	 * Outer Class
	 */
	final BookmarkActivity activity;
	
	/**
	 * Constructor
	 */
	BookmarkAddListener(BookmarkActivity bookmarkActivity) {
		activity = bookmarkActivity;
	}
	
	/**
	 * Handler
	 */
	@Override
	public final void onClick(View v) {
		// Duplicates are matched by page plus data, not by title.
		boolean bookmarked = Bookmark.exists(activity.selectedItem.page, activity.selectedItem.data);
		if (!bookmarked) { // Not Bookmarked
			Bookmark item = new Bookmark();
			item.title = activity.selectedItem.title;
			item.page = activity.selectedItem.page;
			item.data = activity.selectedItem.data;
			Bookmark.insert(item);
			
			CharSequence message = item.title + "已收藏成功!";
			Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
			activity.refreshBookmarks();
		} else {
			CharSequence message = activity.selectedItem.title + "收藏已存在!"; // Toast
			Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
		}
		
		// Runs on both branches, so each selection allows one add attempt.
		activity.bookmarkButton.setEnabled(false);
	}

}
