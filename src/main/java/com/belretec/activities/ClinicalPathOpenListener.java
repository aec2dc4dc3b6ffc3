/*
 * Opens the current folder's clinical_paths page inside MainActivity, passing the folder name both
 * as history data and in a bundle so the page can be rebuilt from history.
 */
package com.belretec.activities;

import android.os.Bundle;
import android.view.View;

final class ClinicalPathOpenListener implements View.OnClickListener {
	/**
	 * Outer Class
	 */
	final ClinicalPathActivity activity;
	
	/**
	 * Constructor
	 */
	ClinicalPathOpenListener(ClinicalPathActivity clinicalPathActivity) {
		activity = clinicalPathActivity;
	}
	
	/**
	 * Handler
	 */
	@Override
	public final void onClick(View v) {

		// Parent
		Bundle bundle = new Bundle();
		bundle.putString("foldername", activity.folderName);
		// Reaches MainActivity through its static instance, which MainActivity.onCreate must
		// already have set.
		MainActivity.instance.openPageWithBundle("clinical_paths", activity.folderTitle, activity.folderName, bundle);
	}
}
