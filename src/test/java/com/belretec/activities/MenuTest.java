/*
 * Opens each MainActivity menu item and checks the result. Help and about start separate
 * activities whose text comes from string resources, while feedback shows a dialog over the
 * current screen.
 */
package com.belretec.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.widget.TextView;

import com.belretec.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class MenuTest extends AppTestCase {

	private static String text(android.app.Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	@Test
	public void helpShowsTheHelpText() {
		clickMenu(R.id.main_menu_help);
		HelpActivity help = startNext(HelpActivity.class);
		assertEquals("特别提示", text(help, R.id.help_title));
		// The help body is compared with the help string resource itself.
		assertEquals(main.getString(R.string.help), text(help, R.id.help_content));
	}

	@Test
	public void aboutShowsTheManifestVersion() {
		clickMenu(R.id.main_menu_about);
		AboutActivity about = startNext(AboutActivity.class);
		assertEquals("版本信息", text(about, R.id.title));
		// The expected text is the about_us string formatted with the version name 1.0.
		assertEquals(main.getString(R.string.about_us, "1.0"), text(about, R.id.message));
	}

	@Test
	public void feedbackOpensTheForm() {
		clickMenu(R.id.main_menu_feedback);
		AlertDialog form = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(form.isShowing());
		assertEquals("意见反馈", shadowOf(form).getTitle().toString());
	}
}
