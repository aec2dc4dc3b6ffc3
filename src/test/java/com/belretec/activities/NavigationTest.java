/*
 * Checks MainActivity's navigation against the shared HistoryManager. It covers the splash
 * handoff, toolbar back and forward, the back key, dropping forward pages, the exit dialog, the
 * history dialog and the exit menu.
 */
package com.belretec.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.FrameLayout;

import com.belretec.R;
import com.belretec.model.HistoryManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class NavigationTest extends AppTestCase {

	@Test
	public void splashStartsMainWhichShowsTheFolderList() throws Exception {
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		Intent next = null;
		// The splash's request is polled every 100 ms, up to 100 times.
		for (int i = 0; i < 100 && next == null; i++) {
			Thread.sleep(100);
			next = shadowOf(splash).getNextStartedActivity();
		}
		assertNotNull(next);
		assertTrue(splash.isFinishing());
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

		// Clearing again keeps the page of the MainActivity built in startMain out of this one's
		// history.
		HistoryManager.getInstance().clear();
		main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
		assertEquals("临床路径", title());
		assertTrue(current() instanceof ClinicalPathsCategoryActivity);
		assertEquals(2, list(current()).getCount());
	}

	@Test
	public void backDuringTheSplashStartsNothing() throws Exception {
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		splash.onBackPressed();
		// Waits 3.5 seconds, so any start still pending from the splash would have been recorded
		// by then.
		Thread.sleep(3500);
		assertEquals(null, shadowOf(splash).getNextStartedActivity());
	}

	private Object shownView() {
		return ((FrameLayout) main.findViewById(R.id.main_content_container)).getChildAt(0);
	}

	@Test
	public void toolbarAndBackKeyWalkTheHistory() {
		// Holds the exact view objects, so back and forward are checked to reshow them rather than
		// build new ones.
		Object first = shownView();
		openFolder(0);
		Object folder = shownView();

		clickView(R.id.main_bt_back);
		assertEquals(first, shownView());
		assertEquals("临床路径", title());

		clickView(R.id.main_bt_forward);
		assertEquals(folder, shownView());
		assertEquals("内科", title());

		// Forward at the newest entry shows a toast and keeps the page.
		clickView(R.id.main_bt_forward);
		assertEquals("已经在最前面", ShadowToast.getTextOfLatestToast());
		assertEquals(folder, shownView());

		// The hardware back key goes through dispatchKeyEvent and steps back the same way as the
		// toolbar button.
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		idle();
		assertEquals(first, shownView());
		assertEquals("临床路径", title());
	}

	@Test
	public void openingAPageAfterGoingBackDropsThePagesAhead() {
		openFolder(0);
		clickView(R.id.main_bt_back);
		// Going back left two entries with position 1, so add removes folder 0 and appends folder
		// 1, giving size 2 with nothing ahead.
		openFolder(1);
		assertEquals(2, HistoryManager.getInstance().size());
		assertEquals("外科", HistoryManager.getInstance().current().title);

		clickView(R.id.main_bt_forward);
		assertEquals("已经在最前面", ShadowToast.getTextOfLatestToast());
		assertEquals("外科", title());
	}

	@Test
	public void backAtTheFirstPageAsksAndOkExits() {
		// With a single page in history, back shows a confirm dialog instead of stepping back.
		clickView(R.id.main_bt_back);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertFalse(main.isFinishing());

		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertTrue(main.isFinishing());
		// Confirming the exit also empties the shared history.
		assertEquals(0, HistoryManager.getInstance().size());
	}

	@Test
	public void historyListsPagesNewestFirstAndReopensOne() {
		openFolder(1);
		clickMenu(R.id.main_menu_history);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		ShadowAlertDialog shown = shadowOf(dialog);
		assertEquals("1 - 外科", shown.getItems()[0].toString());
		assertEquals("2 - 临床路径", shown.getItems()[1].toString());

		// Choosing an older entry opens it as a new page, so the history grows from 2 to 3 instead
		// of just moving the position.
		shown.clickOnItem(1);
		idle();
		assertTrue(current() instanceof ClinicalPathsCategoryActivity);
		assertEquals("临床路径", title());
		assertEquals(3, HistoryManager.getInstance().size());
	}

	@Test
	public void exitMenuClearsTheHistoryAndFinishes() {
		openFolder(0);
		clickMenu(R.id.main_menu_exit);
		assertTrue(main.isFinishing());
		assertEquals(0, HistoryManager.getInstance().size());
	}
}
