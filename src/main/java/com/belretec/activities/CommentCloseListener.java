/*
 * Closes the comment screen on click, discarding anything typed, since nothing is written to
 * storage here.
 */
package com.belretec.activities;

import android.view.View;

final class CommentCloseListener implements View.OnClickListener {
	/**
	 * Outer Class
	 */
	final CommentActivity activity;
	
	/**
	 * Constructor
	 */
	CommentCloseListener(CommentActivity commentActivity) {
		activity = commentActivity;
	}
	
	/**
	 * Handler
	 */
	@Override
	public final void onClick(View v) {
	    activity.finish();
	}
}
