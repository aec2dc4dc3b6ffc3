package com.belretec.activities;

import android.content.Intent;

final class SplashDelayThread extends Thread {
	/**
	 * Outer Class
	 */
	final SplashActivity activity;
	
	/**
	 * Constructor
	 */
	SplashDelayThread(SplashActivity splashActivity) {
		activity = splashActivity;
	}

	/**
	 * Handler
	 */
	@Override
	public final void run() {
		try {
			int time = 0;
		    // Three one-second sleeps give 3000 ms in total.
		    while (time < 3000) {
		    	sleep(1000);
		    	time += 1000;
		    }
		} catch (InterruptedException e) {
			// Interrupted: leave the splash screen early
		} finally {
			// The finally block runs after a normal end and after an interrupt, so MainActivity is
			// started unless the splash was left (Back) or recreated (rotation) meanwhile.
			if (!activity.isFinishing() && !activity.isDestroyed()) {
				activity.finish();
				Intent intent = new Intent();
				intent.setClass(activity, MainActivity.class);  
				activity.startActivity(intent);
			}
		}
	}

}
