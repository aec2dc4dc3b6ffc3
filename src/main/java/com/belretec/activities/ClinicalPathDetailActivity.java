/*
 * Renders one clinical path node as HTML in a WebView. The node's title goes on top, and its
 * parent's title goes in a header whose clicks go to ClinicalPathDetailCloseListener. The node
 * arrives as the "guidenode" serializable extra, and HtmlBuilder turns it into the page markup.
 */
package com.belretec.activities;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belretec.R;
import com.belretec.model.GuideNode;
import com.belretec.model.HtmlBuilder;

public class ClinicalPathDetailActivity extends Activity {
	private TextView titleView;
	private LinearLayout headerLayout;
	private TextView headerText;
	private ImageView headerIcon;
	private WebView webView;
	private GuideNode guideNode;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		setContentView(R.layout.clinicalpathdetailview);
		
		guideNode = (GuideNode) getIntent().getSerializableExtra("guidenode");
		
		titleView = (TextView) findViewById(R.id.title);
		headerLayout = (LinearLayout) findViewById(R.id.header);
		headerText = (TextView) findViewById(R.id.header_text);
		headerIcon = (ImageView) findViewById(R.id.header_icon);
		
		headerLayout.setOnClickListener(new ClinicalPathDetailCloseListener(ClinicalPathDetailActivity.this));
		
		titleView.setText(guideNode.title);
		// The node must have a parent; a node with parent null throws here.
		headerText.setText(guideNode.parent.title);
		headerIcon.setImageResource(R.drawable.path_1);
		
		webView = (WebView) findViewById(R.id.html);
    	// JavaScript is enabled for the generated page, which is loaded from the HTML string
    	// itself as UTF-8 text/html rather than fetched from a URL.
    	webView.getSettings().setJavaScriptEnabled(true);
    	
    	String html = HtmlBuilder.build(guideNode);	    	
    	webView.loadDataWithBaseURL("", html, "text/html", "UTF-8", "");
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
