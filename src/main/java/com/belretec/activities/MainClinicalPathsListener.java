/*
 * Home button handler that opens the category page as a new history entry; MainActivity.onCreate
 * also clicks it once to show the first page.
 */
package com.belretec.activities;

import android.view.View;

final class MainClinicalPathsListener implements View.OnClickListener {
	/**
	 * Outer Class
	 */
	final MainActivity activity;
	
	/**
	 * Constructor
	 */
	MainClinicalPathsListener(MainActivity mainActivity) {
		activity = mainActivity;
	}
	
	/**
	 * Handler
	 */
	@Override
	public final void onClick(View v) {
		activity.openPage("clinical_paths_category", "临床路径");
	}
}
