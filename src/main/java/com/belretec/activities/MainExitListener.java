/*
 * Confirm handler of the exit dialog: clears navigation history, then finishes MainActivity; the
 * button index is ignored.
 */
package com.belretec.activities;

import android.content.DialogInterface;

final class MainExitListener implements DialogInterface.OnClickListener {
	/**
	 * Outer Class
	 */
	final MainActivity activity;
	
	/**
	 * Constructor
	 */
	MainExitListener(MainActivity mainActivity) {
		activity = mainActivity;
	}
	
	/**
	 * Handler
	 */
	@Override
	public final void onClick(DialogInterface dialog, int index) {		
		activity.navigator.clear();
		activity.finish();
	}
}
