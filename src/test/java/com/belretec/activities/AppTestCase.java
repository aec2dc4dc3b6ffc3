/*
 * Gives each test a freshly built MainActivity on an empty history, since HistoryManager is a
 * process-wide singleton that would carry pages over between tests. The main looper is drained
 * after every start or click, so posted work finishes before assertions run. Helpers reach the
 * page in the content frame and read list rows as maps with a "title" key.
 */
package com.belretec.activities;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ListActivity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.belretec.R;
import com.belretec.model.HistoryManager;

import java.util.Map;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts MainActivity as the splash does, on a fresh history, and walks its screens.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
	MainActivity main;

	@Before
	public void startMain() {
		HistoryManager.getInstance().clear();
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
		idle();
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	Activity current() {
		return main.getLocalActivityManager().getCurrentActivity();
	}

	String title() {
		return ((TextView) main.findViewById(R.id.main_title)).getText().toString();
	}

	static ListView list(Activity activity) {
		return ((ListActivity) activity).getListView();
	}

	static String rowTitle(ListView list, int position) {
		return (String) ((Map) list.getItemAtPosition(position)).get("title");
	}

	static int imageId(android.view.View view) {
		// getCreatedFromResId is recorded by Robolectric's drawable shadow, which lets tests
		// compare icons by resource id.
		return shadowOf(((android.widget.ImageView) view).getDrawable()).getCreatedFromResId();
	}

	static void click(ListView list, int position) {
		// getView builds a real row view for the click, and the row id comes from the adapter.
		// idle then lets the resulting navigation run.
		list.performItemClick(list.getAdapter().getView(position, null, list), position, list.getItemIdAtPosition(position));
		idle();
	}

	void clickView(int id) {
		main.findViewById(id).performClick();
		idle();
	}

	void clickMenu(int id) {
		shadowOf(main).clickMenuItem(id);
		idle();
	}

	/** Starts the activity that the app last asked Android for, as Android would. */
	static <T extends Activity> T startNext(Class<T> cls) {
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		// Fails as soon as the last started intent targets another class. If no intent was
		// started, the null makes it throw instead.
		org.junit.Assert.assertEquals(cls.getName(), intent.getComponent().getClassName());
		T activity = Robolectric.buildActivity(cls, intent).setup().get();
		idle();
		return activity;
	}

	/** The list of the page that the content frame shows. */
	ListView shownList() {
		// Takes the first child of the content frame, the page view MainActivity placed there, and
		// finds its list inside.
		return (ListView) ((android.view.ViewGroup) main.findViewById(R.id.main_content_container)).getChildAt(0).findViewById(android.R.id.list);
	}

	/** Opens the folder at the given row of the folder list. */
	void openFolder(int position) {
		click(shownList(), position);
	}
}
