/*
 * Saves, updates or deletes the note held by the comment activity, depending on the trimmed input,
 * then refreshes MainActivity's note icon and closes the screen.
 */
package com.belretec.activities;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.belretec.model.Comment;

final class CommentSaveListener implements View.OnClickListener {
	/**
	 * Outer Class
	 */
	final CommentActivity activity;
	
	/**
	 * Constructor
	 */
	CommentSaveListener(CommentActivity commentActivity) {
		activity = commentActivity;
	}
	
	/**
	 * Handler
	 */
	@Override
	public final void onClick(View v) {
		// Comment
		String detail = activity.commentInput.getText().toString().trim();
		// Blank input, such as three spaces trimmed to empty, deletes a note that had content and
		// otherwise stores nothing.
		if (TextUtils.isEmpty(detail)) {
			if (!TextUtils.isEmpty(activity.note.content)) { // Existing note
				Comment.delete(activity.note.id); // Delete the Original Note
				Toast.makeText(activity, "注释已删除!", Toast.LENGTH_SHORT).show();
			}
		} else {
			activity.note.content = detail;		
			// An id of 0 marks a note not yet stored.
			if (activity.note.id == 0L) { // New Note
				Comment.insert(activity.note);
			} else { // Update Note
				Comment.update(activity.note);
			}				
			Toast.makeText(activity, "注释已保存!", Toast.LENGTH_SHORT).show();
		}
		
		// Runs on every path so the icon matches storage before the screen closes.
		MainActivity.instance.refreshNoteIcon();
		activity.finish();
	}
}
