/*
 * Shows the children of one GuideNode taken from the intent, under a header whose text and icon
 * come from ClinicalPathFolders for the intent's folder name. Tapping a child starts
 * ClinicalPathDetailActivity with that child node, and tapping the header goes to
 * ClinicalPathOpenListener. Back on a node without a parent goes to MainActivity's navigation;
 * otherwise it goes to the default handling.
 */
package com.belretec.activities;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.belretec.R;
import com.belretec.adapters.GuideNodeAdapter;
import com.belretec.model.ClinicalPathFolders;
import com.belretec.model.GuideNode;

public class ClinicalPathActivity extends ListActivity {
	private TextView headerTitle;
	private LinearLayout headerLayout;
	private TextView headerText;
	private ImageView headerIcon;
	String folderName;
	String folderTitle;
	private GuideNode guideNode;
	private GuideNodeAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		setContentView(R.layout.clinicalpathsview);
		
		folderName = getIntent().getStringExtra("foldername");
		guideNode = (GuideNode) getIntent().getSerializableExtra("guidenode");
		
		headerTitle = (TextView) findViewById(R.id.title);
		// The plain title is hidden; the clickable header shows the folder instead.
		headerTitle.setVisibility(View.GONE);
		
		headerLayout = (LinearLayout) findViewById(R.id.header);
		headerText = (TextView) findViewById(R.id.header_text);
		headerIcon = (ImageView) findViewById(R.id.header_icon);
		
		folderTitle = ClinicalPathFolders.getInstance().titles.get(folderName);
		// folderName must be a key of icons: a missing key gives null, which throws when unboxed
		// for setImageResource, before the list is built.
		Integer folderIcon = ClinicalPathFolders.getInstance().icons.get(folderName);
		
		headerText.setText(folderTitle);
		headerIcon.setImageResource(folderIcon);
		
		headerLayout.setOnClickListener(new ClinicalPathOpenListener(ClinicalPathActivity.this));

        try {
        	// A null guideNode throws here and is caught, so the screen shows no list and only
        	// logs.
        	adapter = new GuideNodeAdapter(this, guideNode.children);
			setListAdapter(adapter);
			adapter.notifyDataSetChanged();
        } catch (Exception ex) {
        	Log.d(getString(R.string.debug_tag), "Exception: " + ex);
        }
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Only a node with no parent counts as top level.
			if(guideNode.parent == null){
				MainActivity.instance.goBack();
			} else {
				// The result of super.onKeyDown is ignored; true is returned either way, so Back
				// is always consumed.
				super.onKeyDown(keyCode, event);
			}
			return true;
		}
		return false;
	}
	
	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		GuideNode item = (GuideNode) l.getItemAtPosition(position);
        Intent intent = new Intent(this, ClinicalPathDetailActivity.class);
        //Set the guide object into intent
        intent.putExtra("guidenode", item);
        startActivity(intent);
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
