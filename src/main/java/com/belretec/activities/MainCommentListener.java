/*
 * Note button handler that opens CommentActivity as a separate full activity, outside the embedded
 * page container and without a history entry.
 */
package com.belretec.activities;

import android.content.Intent;
import android.view.View;

final class MainCommentListener implements View.OnClickListener {
	/**
	 * Outer Class
	 */
	final MainActivity activity;
	
	/**
	 * Constructor
	 */
	MainCommentListener(MainActivity mainActivity) {
		activity = mainActivity;
	}
	
	/**
	 * Handler
	 */
	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(activity, CommentActivity.class);  
		activity.startActivity(intent);
	}
}
