/*
 * Sets AppUtils.context in onCreate, which Android runs before any activity. It stores the
 * application context, not an activity's.
 */
package com.belretec.util;

import android.app.Application;

/**
 * Hands the application's context to AppUtils when the app starts.
 */
public class ClinicalPathsApplication extends Application {
	@Override
	public void onCreate() {
		super.onCreate();
		AppUtils.context = getApplicationContext();
	}
}
