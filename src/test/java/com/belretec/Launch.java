/*
 * Runs under Robolectric with native graphics, so drawing produces real pixels. The test builds
 * SplashActivity, waits for the intent it starts, builds MainActivity from that very intent and
 * drains the main looper. Only then does it read the page and render the decor view into a bitmap.
 */
package com.belretec;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.belretec.activities.MainActivity;
import com.belretec.activities.SplashActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start, as Android does it: the launcher's SplashActivity, then the MainActivity it asks for.
 * Prints what the first page shows and saves a picture of it to target/launch.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {

	@Test
	public void start() throws Exception {
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		Intent next = null;
		// Polls every 100 ms, up to 100 times, giving the splash about 10 seconds to ask for its
		// next activity. next stays null if it never does.
		for (int i = 0; i < 100 && next == null; i++) {
			Thread.sleep(100);
			next = shadowOf(splash).getNextStartedActivity();
		}
		MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
		shadowOf(Looper.getMainLooper()).idle();

		System.out.println("Title: " + ((TextView) main.findViewById(R.id.main_title)).getText());
		// The folder list belongs to the activity that MainActivity's LocalActivityManager
		// currently hosts, so it is reached through that activity.
		ListView list = (ListView) main.getLocalActivityManager().getCurrentActivity().findViewById(android.R.id.list);
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			System.out.println("Row: " + ((Map) list.getAdapter().getItem(i)).get("title"));
		}

		View root = main.getWindow().getDecorView();
		// The bitmap takes the decor view's laid-out width and height, and drawing the root
		// captures the whole window.
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		File file = new File("target/launch.png");
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Picture: " + file.getAbsolutePath());
	}
}
