/*
 * Shows a title and text screen filled from the launching intent's title and content extras, and
 * reports pause and resume to an analytics agent.
 */
package com.belretec.activities;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import com.belretec.R;

public class HelpActivity extends Activity {
	
	private TextView titleView;
	private TextView contentView;

	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // Must come before setContentView, because Android rejects window features requested after
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.help);
        
		// MainActivity's help menu item supplies both of these extras.
		String title = getIntent().getStringExtra("title");
		String content = getIntent().getStringExtra("content");
				
		titleView = (TextView) findViewById(R.id.help_title);
		contentView = (TextView) findViewById(R.id.help_content);
		
		titleView.setText(title);
		contentView.setText(content);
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
