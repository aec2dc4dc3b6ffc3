/*
 * Lists the clinical path folders known to ClinicalPathFolders and opens the chosen one through
 * MainActivity as a "clinical_paths" page. The rows are built once in onCreate: folderNames gives
 * the order, and each row's title and icon are looked up by that name. Back goes to MainActivity's
 * navigation instead of finishing.
 */
package com.belretec.activities;

import android.app.ListActivity;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.belretec.R;
import com.belretec.model.ClinicalPathFolders;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ClinicalPathsCategoryActivity extends ListActivity {
	/**
	 * Static, reading only the shared ClinicalPathFolders instance. A name missing from icons or
	 * titles leaves null in that row's slot.
	 */
	private static List loadCategories(){
		List menuList = new ArrayList();
		
		ClinicalPathFolders folders = ClinicalPathFolders.getInstance();
		for (int j=0; j<folders.folderNames.size(); j++){
	        Map<String, Object> menuCell = new HashMap();
	        
	        String folderName = folders.folderNames.get(j);
	        menuCell.put("icon", folders.icons.get(folderName));
	        menuCell.put("arrow", R.drawable.arrow_13);
	        // Kept in the row although it is not shown, so a click can recover the folder name.
	        menuCell.put("foldername", folderName);
	        menuCell.put("title", folders.titles.get(folderName));
	        
	        menuList.add(menuCell);
		}
		
		return menuList;
	}
	
	@Override
	/** Called when the activity is first created. */
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.clinicalpathscategoryview);
		
        try {
        	SimpleAdapter adapter = new SimpleAdapter(this, loadCategories(),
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
			// Back is consumed and routed through MainActivity; other keys return false.
			MainActivity.instance.goBack();
			return true;
		}
		return false;
	}
	
	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		Map<String, Object> map = (Map<String, Object>) l.getItemAtPosition(position);
		String title = (String) map.get("title");
		String folderName = (String) map.get("foldername");
		
		try {
	       
	        Bundle bd = new Bundle();
	        //Set the file name into bundle
	        bd.putString("foldername", folderName);
	        
	        //Navigate to the clinical paths page.
			MainActivity.instance.openPageWithBundle("clinical_paths", title, folderName, bd);
		} catch (Exception e) {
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
