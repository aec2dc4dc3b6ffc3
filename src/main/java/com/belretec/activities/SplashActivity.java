package com.belretec.activities;

import android.app.Activity;
import android.os.Bundle;

import com.belretec.R;

/*
 * Splash screen shown at the start of application
 */
public class SplashActivity extends Activity {

	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash);
        
        // The thread finishes this activity and starts MainActivity after about three seconds, or
        // sooner if interrupted, unless this splash was left or recreated meanwhile.
        new SplashDelayThread(this).start();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		com.talmetec.agent.AnalyticsAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		com.talmetec.agent.AnalyticsAgent.onResume(this);
	}

}
