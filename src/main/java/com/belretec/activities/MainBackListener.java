/*
 * Back button handler; on the first page goBack shows the exit confirmation instead of moving.
 */
package com.belretec.activities;

import android.view.View;

final class MainBackListener implements View.OnClickListener {
	/**
	 * Outer Class
	 */
	final MainActivity activity;
	
	/**
	 * Constructor
	 */
	MainBackListener(MainActivity mainActivity) {
		activity = mainActivity;
	}
	
	/**
	 * Handler
	 */
	@Override
	public final void onClick(View v) {
		activity.goBack();
	}
}
