/*
 * Shares the application context in a static field that ClinicalPathsApplication sets in onCreate.
 * getResourceString and the database code work only after that has happened.
 */
package com.belretec.util;

import android.content.Context;
import android.util.Log;

/**
 * Holds the application's context, handed in when the app starts, for code that runs without one.
 */
public final class AppUtils {
	public static Context context;

	/**
	 * The manifest's versionName; on failure it logs under the given class's name and returns "".
	 */
	public static String getVersionName(Context ctx, Class<?> cls) {
		try {
			return ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0).versionName;
		} catch (Exception ex) {
			Log.e(cls.getName(), "Exception: " + ex);
			return "";
		}
	}

	public static String getResourceString(int id) {
		return context.getString(id);
	}
}
