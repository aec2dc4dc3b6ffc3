package com.belretec.activities;

import java.util.Map;

public final class ActivityRegistry {

	/**
	 * Filled on first use by MainActivity.openActivity, and null until then.
	 */
	public static Map<String, Class<?>> routes; // Key: String, Route; Value: Class<?>, Activity
}
