/*
 * Forward button handler; at the newest entry goForward only shows a toast.
 */
package com.belretec.activities;

import android.view.View;

final class MainForwardListener implements View.OnClickListener {
	/**
	 * Outer Class
	 */
	final MainActivity activity;
	
	/**
	 * Constructor
	 */
	MainForwardListener(MainActivity mainActivity) {
		activity = mainActivity;
	}
	
	/**
	 * Handler
	 */
	@Override
	public final void onClick(View v) {
		activity.goForward();
	}
}
