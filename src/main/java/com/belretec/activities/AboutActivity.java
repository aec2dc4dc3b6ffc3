/*
 * Shows an about screen: the heading comes from the launching intent's "title" extra, and the body
 * is the about_us string resource filled in with the app's version name. onResume and onPause
 * report this screen's visibility to AnalyticsAgent.
 */
package com.belretec.activities;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import com.belretec.R;
import com.belretec.util.AppUtils;

public class AboutActivity extends Activity {
	private TextView titleView;
	private TextView messageView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, because Android rejects window feature requests once
		// content has been set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		setContentView(R.layout.noteview);
		
		String subTitle = getIntent().getStringExtra("title");
		titleView = (TextView) findViewById(R.id.title);
		messageView = (TextView) findViewById(R.id.message);

		titleView.setText(subTitle);
		
		String version = AppUtils.getVersionName(this, AboutActivity.class);
		// about_us is used as a format pattern, so it needs a placeholder such as %s to show the
		// version; without one the version is dropped.
		String message = String.format(AppUtils.getResourceString(R.string.about_us), version);
		
		messageView.setText(message);
	}
    
    @Override
    protected void onResume() {
        super.onResume();
        com.talmetec.agent.AnalyticsAgent.onResume(this);
    }
    
    @Override
    protected void onPause() {
        super.onPause();
        com.talmetec.agent.AnalyticsAgent.onPause(this);
    }
}
