/*
 * Drives bookmarking through the main menu. Each test opens a page, opens the bookmarks screen and
 * presses its button to store the page it came from. It then checks the toast, the button state
 * and the list.
 */
package com.belretec.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.ListView;

import com.belretec.R;

import org.junit.Test;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class BookmarkTest extends AppTestCase {

	private BookmarkActivity openBookmarks() {
		clickMenu(R.id.main_menu_bookmark);
		assertEquals("收藏", title());
		return (BookmarkActivity) current();
	}

	@Test
	public void bookmarksThePageOnceAndReopensIt() {
		openFolder(0);
		BookmarkActivity bookmarks = openBookmarks();
		assertTrue(bookmarks.bookmarkButton.isEnabled());
		bookmarks.bookmarkButton.performClick();
		assertEquals("内科已收藏成功!", ShadowToast.getTextOfLatestToast());
		assertFalse(bookmarks.bookmarkButton.isEnabled());
		assertEquals(1, bookmarks.getListView().getCount());

		// the page is bookmarked already: the button is disabled
		clickView(R.id.main_bt_back);
		bookmarks = openBookmarks();
		assertFalse(bookmarks.bookmarkButton.isEnabled());
		assertEquals(1, bookmarks.getListView().getCount());

		// Clicking the stored row reopens the bookmarked folder page, with its own two-row list.
		click(bookmarks.getListView(), 0);
		assertTrue(current() instanceof ClinicalPathsActivity);
		assertEquals("内科", title());
		assertEquals(2, shownList().getCount());
	}

	private void select(BookmarkActivity bookmarks, int position, int menuItem) {
		ListView list = bookmarks.getListView();
		// The long-click listener is called directly, with the position doubling as id. The choice
		// is then fed in as a RoboMenuItem, since no real context menu is shown.
		list.getOnItemLongClickListener().onItemLongClick(list, null, position, position);
		bookmarks.onContextItemSelected(new RoboMenuItem(menuItem));
		idle();
	}

	@Test
	public void contextMenuMarksUnmarksAndDeletes() {
		openFolder(0);
		openBookmarks().bookmarkButton.performClick();
		// the first page has no data
		clickView(R.id.main_bt_appsbox);
		BookmarkActivity bookmarks = openBookmarks();
		bookmarks.bookmarkButton.performClick();
		ListView list = bookmarks.getListView();
		assertEquals("内科", rowTitle(list, 0));
		assertEquals("临床路径", rowTitle(list, 1));

		// Item 1 on row 1 marks the second bookmark, so it sorts first and is shown with a leading
		// arrow.
		select(bookmarks, 1, 1);
		list = bookmarks.getListView();
		assertEquals("↑临床路径", rowTitle(list, 0));
		assertEquals("内科", rowTitle(list, 1));

		// Item 2 on the marked row unmarks it, and it drops back to its place by id.
		select(bookmarks, 0, 2);
		assertEquals("临床路径", rowTitle(bookmarks.getListView(), 1));

		// Item 3 asks for confirmation, and the row stays until the dialog's positive button is
		// pressed.
		select(bookmarks, 0, 3);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(2, bookmarks.getListView().getCount());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals(1, bookmarks.getListView().getCount());
		assertEquals("临床路径", rowTitle(bookmarks.getListView(), 0));
	}
}
