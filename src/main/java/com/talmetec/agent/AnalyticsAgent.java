/*
 * Tracks screen time with one shared instance. onResume records the screen's class name and start
 * time, and onPause turns them into a "class,duration" report that it hands to an AnalyticsTask
 * along with the network type. sendPayload adds reports to the cache, and flushCache logs and
 * empties it. Both lock on the cache list, while the screen state locks on the instance.
 */
package com.talmetec.agent;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Records how long each screen is shown. Reports are cached and written to the log when flushed:
 * no analytics server is rebuilt here, and nothing is sent out.
 */
public final class AnalyticsAgent {
	static final AnalyticsAgent instance = new AnalyticsAgent();

	final List<String> cache = new ArrayList<String>();
	private String screen;
	private long resumedAt;

	/**
	 * Refreshes the config and flushes the reports cached so far, each on its own task.
	 */
	public static void onStart(Context context) {
		new AnalyticsTask(context, context.getPackageName()).start();
		new AnalyticsTask(context).start();
	}

	public static void onResume(Context context) {
		synchronized (instance) {
			instance.screen = context.getClass().getName();
			instance.resumedAt = System.currentTimeMillis();
		}
	}

	public static void onPause(Context context) {
		String report;
		synchronized (instance) {
			// Without a prior onResume, screen is null and the duration is 0. Resumed at 1000 and
			// paused at 4500, the report gives 3500 ms.
			long duration = instance.screen == null ? 0 : System.currentTimeMillis() - instance.resumedAt;
			report = context.getClass().getName() + "," + duration;
			// Clearing screen makes a second onPause without an onResume report 0.
			instance.screen = null;
		}
		new AnalyticsTask(context, report, connectionType(context)).start();
	}

	private static String connectionType(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
		// Falls back to "none" when there is no ConnectivityManager or no active network.
		return info == null ? "none" : info.getTypeName();
	}

	void flushCache(Context context) {
		synchronized (cache) {
			for (String report : cache) {
				Log.i("AnalyticsAgent", "upload " + report);
			}
			cache.clear();
		}
	}

	void sendPayload(Context context, String payload) {
		synchronized (cache) {
			cache.add(payload);
		}
	}

	void refreshConfig(Context context) {
		AgentConfig.debugEnabled = (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
	}

	void sendEvent(Context context, String category, String label, int value) {
		sendPayload(context, category + "," + label + "," + value);
	}
}
