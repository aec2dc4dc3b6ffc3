/*
 * On click, goes to the top clinical path category page through the static MainActivity instance,
 * adding a new history entry rather than stepping back.
 */
package com.belretec.activities;

import android.view.View;

final class ClinicalPathsCategoryListener implements View.OnClickListener {
	/**
	 * Outer Class
	 */
	final ClinicalPathsActivity activity;
	
	/**
	 * Constructor
	 */
	ClinicalPathsCategoryListener(ClinicalPathsActivity clinicalPathsActivity) {
		activity = clinicalPathsActivity;
	}
	
	/**
	 * Handler
	 */
	@Override
	public final void onClick(View v) {

		// Parent 
		MainActivity.instance.openPage("clinical_paths_category", "临床路径");
	}

}
