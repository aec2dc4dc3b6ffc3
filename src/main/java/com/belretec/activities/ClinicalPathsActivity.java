/*
 * Lists the clinical paths in one folder, read from an asset index file, and opens the chosen one
 * through MainActivity. loadPaths parses paths/<folder>/<folder>.txt into row maps.
 * onListItemClick loads the matching GuideNode, puts it and the folder name in a Bundle, and
 * passes a JSON string naming the folder and file as the page data. Header clicks go to
 * ClinicalPathsCategoryListener, and Back goes to MainActivity's navigation.
 */
package com.belretec.activities;

import android.app.ListActivity;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.belretec.R;
import com.belretec.model.GuideNode;

import org.json.JSONObject;

public class ClinicalPathsActivity extends ListActivity {
	private LinearLayout headerLayout;
	private TextView headerText;
	private ImageView headerIcon;
	private String folderName;
	
	/**
	 * Returns the rows read so far when an IOException occurs, so a missing index file gives an
	 * empty list.
	 */
	private List loadPaths(){
		List menuList = new ArrayList();
		BufferedReader reader = null;
		
		try {
			List<String> fileNames = new ArrayList();
			List<String> titles = new ArrayList();
			
			// For folder "x" this opens paths/x/x.txt, so the index file is named after its
			// folder.
			String listName = String.format("paths/%s/%s.txt", folderName, folderName);
			
			// AssetManager.open throws IOException for a missing file; the catch below turns that
			// into an empty list.
			InputStream input = getAssets().open(listName);

		    InputStreamReader inputStreamReader = new InputStreamReader(input);
		    
		    reader = new BufferedReader(inputStreamReader);
		    String line = null;
		    
		    while ((line = reader.readLine()) != null) {
		    	// Lines starting with "--" are skipped
		    	if (line.startsWith("--")) continue;
		    	
		    	// Each line is id,title, and fields past the second are ignored; "p01,Fever" gives
		    	// id p01 and title Fever. A line with no comma throws
		    	// ArrayIndexOutOfBoundsException, which is not caught here and reaches onCreate's
		    	// catch, so no list is set.
		    	String[] parts = line.split("\\,");
		    	
		    	String id = parts[0];
		        String title = parts[1];
		        
		        fileNames.add(id);
		        titles.add(title);
		    }
		    
			// fileNames and titles grow together, so index j pairs an id with its title.
			for (int j=0; j<titles.size(); j++){
		        Map<String, Object> menuCell = new HashMap();
		        // Every row gets the same icon. The filename key is not bound to a view, but it is
		        // read back on click.
		        menuCell.put("icon", R.drawable.path_1);
		        menuCell.put("arrow", R.drawable.arrow_13);
		        menuCell.put("filename", fileNames.get(j));
		        menuCell.put("title", titles.get(j));
		        
		        menuList.add(menuCell);
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			// Closing the reader closes the asset stream under it.
			if (reader != null) try { reader.close(); } catch (IOException e) {}
		}

		return menuList;
	}
	
	@Override
	/** Called when the activity is first created. */
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.clinicalpathsview);
		
		folderName = getIntent().getStringExtra("foldername");
		
		headerLayout = (LinearLayout) findViewById(R.id.header);
		headerText = (TextView) findViewById(R.id.header_text);
		headerIcon = (ImageView) findViewById(R.id.header_icon);
		
		headerText.setText("临床路径");
		headerIcon.setImageResource(R.drawable.path_0);
		headerLayout.setOnClickListener(new ClinicalPathsCategoryListener(ClinicalPathsActivity.this));
		
        try {
        	SimpleAdapter adapter = new SimpleAdapter(this, loadPaths(),
					R.layout.listitem, new String[]{"icon", "title", "arrow"},
					new int[]{R.id.icon, R.id.title, R.id.arrow});
			setListAdapter(adapter);
        } catch (Exception ex) {
        	Log.d(getString(R.string.debug_tag), "Exception: " + ex);
        }
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			MainActivity.instance.goBack();
			return true;
		}
		return false;
	}
	
	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		Map<String, Object> map = (Map<String, Object>) l.getItemAtPosition(position);
		String title = (String) map.get("title");
		String fileName = (String) map.get("filename");
		
		try {
			// For folder x and id p01 the node is loaded from paths/x/p01.
			String guideName = String.format("paths/%s/%s", folderName, fileName);
			GuideNode guideNode = GuideNode.load(guideName);
	       
	        Bundle bd = new Bundle();
	        //Set the file name into bundle
	        bd.putString("foldername", folderName);
	        //Set the guide object into bundle
	        bd.putSerializable("guidenode", guideNode);
	        
	        // Page data naming both the folder and the file, with keys FolderName and Filename.
	        JSONObject jsonobj = new JSONObject();
			jsonobj.put("FolderName", folderName);
			jsonobj.put("Filename", fileName);
			String payload = jsonobj.toString();
	        
			// The bundle's keys, foldername and guidenode, are the extra names
			// ClinicalPathActivity reads.
			MainActivity.instance.openPageWithBundle("clinical_path", title, payload, bd);
		} catch (Exception e) {
			// A load or JSON failure is only printed, and the tap opens nothing.
			e.printStackTrace();
		}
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
