/*
 * Lists saved bookmarks and lets the user open, colour-mark or delete them, or add the current
 * history entry as a new bookmark. refreshBookmarks rebuilds the rows from Bookmark.getAll into
 * the bookmarks field. The adapter and both context-menu methods read that same list by
 * selectedPosition, so the field and the shown rows must stay in step. selectedPosition is
 * package-visible and is only reset to -1 in this class; the menu code acts only when it is 0 or
 * more. Back and row taps are routed through MainActivity's navigation rather than finishing this
 * activity.
 */
package com.belretec.activities;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.os.Bundle;
import android.util.Log;
import android.view.ContextMenu;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.belretec.R;
import com.belretec.model.Bookmark;
import com.belretec.model.HistoryEntry;
import com.belretec.model.HistoryManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BookmarkActivity extends ListActivity {

	private HistoryManager navigator;
	Button bookmarkButton;
	private ListView listView;
	HistoryEntry selectedItem;
	/**
	 * -1 means no row is chosen; onCreateContextMenu and onContextItemSelected add or handle
	 * nothing while it is negative.
	 */
	int selectedPosition = -1;
	/**
	 * Row maps with keys title, arrow and bookmark, replaced on each refresh and indexed by
	 * selectedPosition.
	 */
	private List bookmarks = null;

	/**
	 * Rebuilds the rows from storage and sets a fresh adapter. selectedPosition is cleared first
	 * because an index into the old list may not point at the same bookmark once marks or
	 * deletions change the rows.
	 */
	final void refreshBookmarks() {
		try {
			// Clear the selected position
			selectedPosition = -1;

			bookmarks = loadBookmarks();
			SimpleAdapter adapter = new SimpleAdapter(this, bookmarks,
					R.layout.listitem, new String[] { "title", "arrow" },
					new int[] { R.id.title, R.id.arrow });

			setListAdapter(adapter);
		} catch (Exception ex) {
			Log.d(getString(R.string.debug_tag), "Exception: " + ex);
		}
	}

	private List loadBookmarks() {
		List rows = new ArrayList();
		try {
			List<Bookmark> bookmarks = Bookmark.getAll();
			for (int i = 0; i < bookmarks.size(); i++) {
				Bookmark bookmark = bookmarks.get(i);
				Map item = new HashMap();
				// Marked bookmarks get an arrow prefix in the shown title only; the Bookmark
				// stored under "bookmark" keeps its own title.
				item.put("title", bookmark.marked ? "↑" + bookmark.title : bookmark.title);
				item.put("arrow", R.drawable.arrow_13);
				// The Bookmark object rides in the row map so click and menu handlers get it back
				// without a second lookup.
				item.put("bookmark", bookmark);
				rows.add(item);
			}
		} catch (Exception ex) {
			// On failure the rows built so far are returned, which may be an empty list, so the
			// screen still gets an adapter.
			Log.d(getString(R.string.debug_tag), "Exception: " + ex);
		}

		return rows;
	}

	private View.OnClickListener buttonClickListener = new BookmarkAddListener(
			this);
	private AdapterView.OnItemLongClickListener longClickListener = new BookmarkLongClickListener(
			this);

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		// Item ids 1, 2 and 3 are the mark, unmark and delete entries added in
		// onCreateContextMenu.
		if (selectedPosition >= 0) {
			Map map = (Map) bookmarks.get(selectedPosition);
			Bookmark selectedItem = (Bookmark) map.get("bookmark");
			switch (item.getItemId()) {
			case 1: {
				Bookmark.setMarked(selectedItem.id, true);
				refreshBookmarks();

				break;
			}
			case 2: {
				Bookmark.setMarked(selectedItem.id, false);
				refreshBookmarks();

				break;
			}
			case 3: {
				// Deletion waits for confirmation: BookmarkDeleteListener gets the chosen
				// bookmark, while the negative button has a null listener, so it only closes the
				// dialog.
				new AlertDialog.Builder(BookmarkActivity.this)
						.setTitle("删除提示")
						.setMessage(
								String.format("确定要删除[%s]？", selectedItem.title))
						.setPositiveButton("确定",
								new BookmarkDeleteListener(this, selectedItem))// 设置确定按钮
						.setNegativeButton("取消", null).create().show();
				break;
			}
			default:
				break;
			}
		}

		return super.onContextItemSelected(item);
	}

	@Override
	/** Called when the activity is first created. */
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.bookmarks);
		navigator = HistoryManager.getInstance();
		bookmarkButton = (Button) findViewById(R.id.bookmark);
		bookmarkButton.setOnClickListener(buttonClickListener);

		listView = getListView();
		listView.setOnItemLongClickListener(longClickListener);

		// Listen for context to be able to update color & events
		registerForContextMenu(getListView());

		try {
			// History is read from the end: with size 5 and position 0 this is index 4, the newest
			// entry; with position 2 it is index 2.
			selectedItem = navigator.get(navigator.size()
					- navigator.getPosition() - 1);

			// The button is disabled when the entry is already saved or is itself a bookmark page.
			boolean isBookmarked = Bookmark
					.exists(selectedItem.page, selectedItem.data)
					|| selectedItem.page.equals("bookmark");

			bookmarkButton.setEnabled(!isBookmarked);

		} catch (Exception ex) {
			Log.d(getString(R.string.debug_tag), "Exception: " + ex);
		}

		// Runs even when the history lookup above failed, so the list is still loaded.
		refreshBookmarks();
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v,
			ContextMenu.ContextMenuInfo menuInfo) {
		super.onCreateContextMenu(menu, v, menuInfo);
		if (selectedPosition >= 0) {
			Map map = (Map) bookmarks.get(selectedPosition);
			Bookmark selectedItem = (Bookmark) map.get("bookmark");

			// Offers only the opposite of the current mark state, followed by delete.
			if (selectedItem.marked) {
				menu.add(0, 2, 0, R.string.menuRemoveColor);
			} else {
				menu.add(0, 1, 0, R.string.menuMarkColor);
			}
			menu.add(0, 3, 0, R.string.menuRemoveBookmark);
		}
		Log.d(getString(R.string.debug_tag), "ContextMenu");
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is handed to MainActivity's navigation, and true stops the system default; any
		// other key returns false.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			MainActivity.instance.goBack();
			return true;
		}
		return false;
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		try {
			// Opens the bookmark's page through MainActivity using its stored page type, title and
			// data.
			Map item = (Map) l.getItemAtPosition(position);
			Bookmark bookmark = (Bookmark) item.get("bookmark");
			MainActivity.instance.openPageWithData(bookmark.page, bookmark.title,
					bookmark.data);
		} catch (Exception ex) {
			Log.d(getString(R.string.debug_tag), "Exception: " + ex);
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
