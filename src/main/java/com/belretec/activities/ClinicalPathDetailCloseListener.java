/*
 * Closes the owning detail activity when its button is clicked, by calling finish on it.
 */
package com.belretec.activities;

import android.view.View;

final class ClinicalPathDetailCloseListener implements View.OnClickListener {

	final ClinicalPathDetailActivity activity;
	
	/**
	 * Constructor
	 */
	ClinicalPathDetailCloseListener(ClinicalPathDetailActivity clinicalPathDetailActivity) {
		activity = clinicalPathDetailActivity;
	}

	/**
	 * Handler
	 */
	@Override
	public final void onClick(View v) {
	    activity.finish();
	}

}
