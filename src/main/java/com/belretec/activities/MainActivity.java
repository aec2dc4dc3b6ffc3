/*
 * Hosts every page as an embedded activity: openActivity looks up a page name in the shared route
 * table, starts that activity through the local activity manager and swaps its decor view into the
 * content frame. The open methods then push a HistoryEntry holding that view, and back, forward
 * and the history dialog later re-show stored views. A static instance lets listeners and embedded
 * pages reach this object, so onCreate must run before any of them. After each page change the
 * note button icon is refreshed from whether the current history entry has a stored comment.
 */
package com.belretec.activities;

import android.app.ActivityGroup;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.feedback.a_2;
import com.feedback.b_2;
import com.belretec.R;
import com.belretec.model.Comment;
import com.belretec.model.GuideNode;
import com.belretec.model.HistoryEntry;
import com.belretec.model.HistoryManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class MainActivity extends ActivityGroup {
	
	private FrameLayout contentContainer = null;
	
	private ImageView homeButton;
	private ImageView noteButton;
	private ImageView backButton;
	private ImageView forwardButton;
	private ImageView menuButton;
	private TextView titleView;

	/**
	 * History read by back, forward and the history menu; the open methods add through
	 * HistoryManager.getInstance() directly, the same call that sets this field in onCreate.
	 */
	HistoryManager navigator; // Navigation history
	private String[] historyTitles;
	/**
	 * Filled in the same order as historyTitles, so a dialog row index maps straight to its entry.
	 */
	List<HistoryEntry> historyItems;

	/**
	 * Counts page switches toward the periodic garbage collection in openActivity.
	 */
	private int switchCount = 0;
	/*
	 * Open Activity, return its Decor View
	 */
	private View openActivity(String page, String title, Bundle bundle) {
		// Returns null, after a toast showing the page name, when the page has no route.
		Class<?> cls;
		
		try {
			// The route table is filled on first use and then reused for every later page.
			if (ActivityRegistry.routes == null) {
				ActivityRegistry.routes = new HashMap<String, Class<?>>();
				ActivityRegistry.routes.put("clinical_paths_category", ClinicalPathsCategoryActivity.class);
				ActivityRegistry.routes.put("clinical_paths", ClinicalPathsActivity.class);
				ActivityRegistry.routes.put("clinical_path", ClinicalPathActivity.class);
				ActivityRegistry.routes.put("clinical_path_detail", ClinicalPathDetailActivity.class);
				ActivityRegistry.routes.put("opt_about", AboutActivity.class);
				ActivityRegistry.routes.put("opt_help", HelpActivity.class);
				ActivityRegistry.routes.put("bookmark", BookmarkActivity.class);
			}
			
			// Sends an unknown page name to the catch below.
			if (!ActivityRegistry.routes.containsKey(page)) { 
				throw new Exception(page);
			}
			
			cls = ActivityRegistry.routes.get(page);

		} catch (Exception ex) {
			Toast.makeText(this, page, Toast.LENGTH_SHORT).show();
			return null;
		}
		
        Intent intent = new Intent(this, cls);  
        
        // Extras are added only when a bundle is given, so openPage starts pages without extras.
        if (bundle != null) {
        	intent.putExtras(bundle);
        }
        
        // View title
        showTitle(title);
        
        // View Activity
        Window window = getLocalActivityManager().startActivity(title,
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        // Decor View
        View decorView = window.getDecorView();
        
        // Only one page view is shown at a time; earlier views stay held by their history entries.
        contentContainer.removeAllViews();
		contentContainer.addView(decorView);
		
        // Pre-increment makes the 10th, 20th and every later tenth switch trigger a collection,
        // after which the count starts again from 0.
        if (++switchCount >= 10) { // Collect garbage every 10 switches
        	switchCount = 0;
        	System.gc();
        }
        
        return decorView;
	}
	
	/**
	 * Set in onCreate and read by showTitle and by listeners in other activities, so it is null
	 * until MainActivity has been created.
	 */
	public static MainActivity instance;
	
	/*
	 * Change Title
	 */
	private static void showTitle(String title) {
		
		// Goes through instance rather than this, so the static method can run from anywhere but
		// needs instance set.
		instance.titleView.setText(title);
	}

	/*
	 * Whether the current page has a note
	 */
	private boolean hasNote() {
		
		boolean r = false;
		try {
			// Counts from the end of the history: with size 5 and position 0 the index is 4, with
			// position 2 it is 2.
			int index = navigator.size() - navigator.getPosition() - 1;
			HistoryEntry entry = navigator.get(index);
			
			Comment note = Comment.find(entry.page, entry.data);
			if (note != null)
				r = true;
			
		} catch (Exception ex) {
			// Any failure leaves the result false, so the plain icon is shown.
			ex.printStackTrace();
		}
		
		return r;
	}
	public final void refreshNoteIcon() {
		
		if (hasNote()) {
			// icon4 marks a page that has a note, icon2 one without.
			noteButton.setImageResource(R.drawable.icon4);
		} else {
			noteButton.setImageResource(R.drawable.icon2);
		}
	}
	
	public final void openPage(String page, String title) {

		// The entry stores the view itself, so back and forward can re-show it without starting
		// the activity again.
		View v = openActivity(page, title, null);
        // Add
		HistoryManager.getInstance().add(new HistoryEntry(page, title, v));
        
		refreshNoteIcon();
	}
	
	public final void openPageWithData(String page, String title, String data) {
		// Builds extras only for the two pages that need them: clinical_paths takes data as the
		// folder name, clinical_path takes data as JSON.
		Bundle bundle = new Bundle();
		
		// Bundle Data construct
		if (page.equals("clinical_paths")) {
			bundle.putString("foldername", data);
		} else if (page.equals("clinical_path")) {
			try {
				// For data {"FolderName":"a","Filename":"b"} the guide is loaded from paths/a/b
				// and stored with folder name a.
				JSONObject obj = new JSONObject(data);
				String foldername = obj.getString("FolderName");
				String filename = obj.getString("Filename");
				String guidename = String.format("paths/%s/%s", foldername, filename);
				GuideNode guide = GuideNode.load(guidename);
				bundle.putString("foldername", foldername);
				bundle.putSerializable("guidenode", guide);
			} catch (Exception e) {
				// A parse or load failure leaves the bundle empty, because both puts come after
				// the steps that can fail.
				e.printStackTrace();
			}
		}
		
		// An empty bundle, from any other page name or a failed parse, opens the page through
		// openPage, so data is not kept in history.
		if (bundle.isEmpty()) {
			openPage(page, title);
		} else {
			openPageWithBundle(page, title, data, bundle);
		}
	}
	
	public final void openPageWithBundle(String page, String title, String data, Bundle bundle) {		
		// Unlike openPage, the entry keeps data and bundle, which the history dialog passes back
		// in to reopen the page.
		View v = openActivity(page, title, bundle);
		// Add
		HistoryManager.getInstance().add(new HistoryEntry(page, title, data, v, bundle));
		
		refreshNoteIcon();
	}
	
	/*
	 * Go Back
	 */
	public final void goBack() {
		// With no earlier entry the back action turns into an exit confirmation instead of a page
		// change.
		if (navigator.canGoBack()) {
			// Current
			navigator.goBack();
			// Previous
			HistoryEntry entry = navigator.current();
			contentContainer.removeAllViews();
			contentContainer.addView(entry.view);
			
			// On the first entry the fixed home title is shown instead of the entry's own title.
			if (navigator.canGoBack()) {
				showTitle(entry.title);
			}  else {
				// Title Display when at Main page
				showTitle("临床路径");
			}
			
			refreshNoteIcon();
		} else {

			// Exit Dialog
			new AlertDialog.Builder(this).setTitle(R.string.app_name).setMessage(
					R.string.pr_of_exit).setPositiveButton("确定",
							new MainExitListener(this)).setNegativeButton("取消", null).create().show();
		}
	}
	/*
	 * Go Forward
	 */
	public final void goForward() {
		if (navigator.canGoForward()) {
			// Next
			navigator.goForward();
			// Current
			HistoryEntry entry = navigator.current();
			contentContainer.removeAllViews();
			contentContainer.addView(entry.view);
			
			// The title is updated only when an earlier entry exists after the move.
			if (navigator.canGoBack()) {
				showTitle(entry.title);
			}
			
			refreshNoteIcon();
		} else {
			Toast.makeText(this, "已经在最前面", Toast.LENGTH_SHORT).show();
		}
	}

	/*
	 * Activity Events: onCreate, onResume, onPause
	 * onKeyDown, onCreateOptionsMenu, onOptionsItemSelected
	 */
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // No title bar
        requestWindowFeature(Window.FEATURE_NO_TITLE);        
        b_2.a(this, a_2.NotificationBar);
        com.talmetec.agent.AnalyticsAgent.onStart(this);
        
        // Historical Navigation
		navigator = HistoryManager.getInstance();
		
        // The layout must be set before the view lookups below and after the window feature
        // request above.
        setContentView(R.layout.main);
        
        // Set before the home click below, because openPage reaches titleView through this static
        // field.
        instance = this;
        
        // Reference to Views
        titleView = (TextView) findViewById(R.id.main_title);
        contentContainer = (FrameLayout) findViewById(R.id.main_content_container);
		homeButton = (ImageView) findViewById(R.id.main_bt_appsbox);
		noteButton = (ImageView) findViewById(R.id.main_bt_note);
		backButton = (ImageView) findViewById(R.id.main_bt_back);
		forwardButton = (ImageView) findViewById(R.id.main_bt_forward);
		menuButton = (ImageView) findViewById(R.id.main_bt_menu);
		
		// Bind handles
		backButton.setOnClickListener(new MainBackListener(this));
		forwardButton.setOnClickListener(new MainForwardListener(this));
		menuButton.setOnClickListener(new MainMenuListener(this));
		noteButton.setOnClickListener(new MainCommentListener(this)); // start Comment Activity
		// Home is bound last so the click that follows opens the category page as the first
		// history entry.
		homeButton.setOnClickListener(new MainClinicalPathsListener(this));
		
		// Click Home
		homeButton.performClick(); 
    }
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
	    super.onCreateOptionsMenu(menu);
	    MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.main_menu, menu);
        
	    return true;
	}
	
	/*
	 * Capture BACK key event
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean ret = false;
		
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back is always consumed here, so on the first page it leads to the exit dialog
			// rather than the default finish.
			instance.goBack();
			ret = true;
		} else {
			ret = super.onKeyDown(keyCode, event);
		}
		
		return ret;
	}
	
    /*
	 * Option Handlers
	 */
	@Override
    public boolean onOptionsItemSelected(MenuItem item) {
        super.onOptionsItemSelected(item);
        
        switch (item.getItemId()) {
	        case R.id.main_menu_bookmark:
	        	openPage("bookmark", "收藏");
	        	break;
	        case R.id.main_menu_history:
	        	// Show History
	    		if (navigator.size() > 0) {
	    			try {
	    				// Show List in Reverse Order
	    				List<String> list = new ArrayList<String>();
	    				historyItems = new ArrayList<HistoryEntry>();
	    				// Walks history from the last entry down, numbering rows from 1: with
	    				// three entries, i = 2, 1, 0 become labels 1, 2, 3.
	    				for (int i = navigator.size() - 1; i >= 0; i--) {
	    					String index = Integer.toString(navigator.size() - i);
	    					HistoryEntry entry = navigator.get(i);
	    					
	    					historyItems.add(entry);
	    					list.add(index + " - " + entry.title);
	    				}
	    				
	    				// Sized from navigator.size(), the same length as list, so toArray fills
	    				// this array in place.
	    				historyTitles = new String[navigator.size()];
	    				list.toArray(historyTitles);
	    				new AlertDialog.Builder(this).setTitle("历史记录")
	    						.setItems(historyTitles, new MainHistoryItemListener(this)).create().show();
	    				
	    			} catch (Exception e) {
	    				e.printStackTrace();
	    			}
	    		}
	        	break;
	        case R.id.main_menu_feedback:
	        	b_2.a(this);
	        	break;
	        case R.id.main_menu_help: {
	        	String content = getString(R.string.help);
	        	Intent intent = new Intent(this, HelpActivity.class);
	        	intent.putExtra("title", "特别提示");
	        	intent.putExtra("content", content);
	    		startActivity(intent);
	        	break;
		    }
	        case R.id.main_menu_about: {
	        	Intent intent = new Intent(this, AboutActivity.class);
	        	intent.putExtra("title", "版本信息");
	    		startActivity(intent);
	        	break;
		    }
	        case R.id.main_menu_exit:
	        	// Clears history before finishing, as the exit dialog's handler does.
	        	HistoryManager.getInstance().clear();
	    		finish();
	    		break;
        }

        // Every item, including ones not matched above, is reported as handled.
        return true;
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
