/*
 * Reopens the page picked in the history dialog, whose row index matches historyItems because both
 * lists were built in the same loop.
 */
package com.belretec.activities;

import android.content.DialogInterface;
import android.widget.Toast;

import com.belretec.model.HistoryEntry;

final class MainHistoryItemListener implements DialogInterface.OnClickListener {
	/**
	 * Outer Class
	 */
	final MainActivity activity;
	
	/**
	 * Constructor
	 */
	MainHistoryItemListener(MainActivity mainActivity) {
		activity = mainActivity;
	}
	
	/**
	 * Handler
	 */
	@Override
	public final void onClick(DialogInterface v, int index) {
		// Toast
		Toast.makeText(activity, activity.historyItems.get(index).title, Toast.LENGTH_SHORT).show();
		// Open Corresponding Page
		HistoryEntry entry = activity.historyItems.get(index);
		// Reopening adds a new history entry instead of moving to the old one, and passes the
		// stored bundle back as extras.
		activity.openPageWithBundle(entry.page, entry.title, entry.data, entry.bundle);
	}
}
