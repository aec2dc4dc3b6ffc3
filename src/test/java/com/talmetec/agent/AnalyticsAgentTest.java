/*
 * Checks that pausing an activity leaves a report for its screen in AnalyticsAgent.instance.cache
 * and that creating another activity then empties that cache; each check polls up to 50 times, 100
 * ms apart, and reads the cache only while holding its lock.
 */
package com.talmetec.agent;

import static org.junit.Assert.assertTrue;

import com.belretec.activities.AboutActivity;
import com.belretec.activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsAgentTest {

	private static boolean cached(String screen) throws InterruptedException {
		for (int i = 0; i < 50; i++) {
			synchronized (AnalyticsAgent.instance.cache) {
				boolean found = false;
				for (String report : AnalyticsAgent.instance.cache) {
					// Matching the name plus a comma keeps a screen whose name merely prefixes
					// another screen's name from counting as found.
					found |= report.startsWith(screen + ",");
				}
				if (found) {
					return true;
				}
			}
			Thread.sleep(100);
		}
		return false;
	}

	@Test
	public void pauseCachesTheScreenReportAndStartFlushesIt() throws Exception {
		Robolectric.buildActivity(AboutActivity.class).setup().pause();
		assertTrue(cached(AboutActivity.class.getName()));

		Robolectric.buildActivity(MainActivity.class).create();
		boolean flushed = false;
		for (int i = 0; i < 50 && !flushed; i++) {
			Thread.sleep(100);
			synchronized (AnalyticsAgent.instance.cache) {
				flushed = AnalyticsAgent.instance.cache.isEmpty();
			}
		}
		assertTrue(flushed);
	}
}
