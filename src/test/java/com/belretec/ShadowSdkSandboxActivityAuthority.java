/*
 * Declared as a Robolectric shadow by class name, because the class is outside the public SDK. Its
 * one implementation answers false for every context and intent.
 */
package com.belretec;

import android.content.Context;
import android.content.Intent;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Fills a gap of the host, not of the app: on SDK 35 Robolectric cannot answer the package manager
 * call behind this check, which every activity that LocalActivityManager starts goes through. No
 * activity of this app is an SDK sandbox activity.
 */
@Implements(className = "android.app.sdksandbox.sandboxactivity.SdkSandboxActivityAuthority", isInAndroidSdk = false)
public class ShadowSdkSandboxActivityAuthority {

	@Implementation
	protected static boolean isSdkSandboxActivityIntent(Context context, Intent intent) {
		return false;
	}
}
