/*
 * Menu button handler that opens the options menu, whose choices
 * MainActivity.onOptionsItemSelected handles.
 */
package com.belretec.activities;

import android.view.View;

final class MainMenuListener implements View.OnClickListener {
	/**
	 * Outer Class
	 */
	final MainActivity activity;
	
	/**
	 * Constructor
	 */
	MainMenuListener(MainActivity mainActivity) {
		activity = mainActivity;
	}
	
	/**
	 * Handler
	 */
	@Override
	public final void onClick(View v) {
		activity.openOptionsMenu();
	}
}
