/*
 * Robolectric script that starts the app from its launch intent, waits for the cover to start the
 * next activity, builds that activity too, and saves a PNG of each screen.
 */
package com.drasarel.bookshelf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: launches the app from its launcher activity, lets the cover hand over to the shelf and
 * writes a PNG of each screen reached under target/screens. Not part of the test run.
 */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
	@Test
	public void start() throws Exception {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.drasarel.bookshelf");
		// setup drives the activity through create, start and resume, so its window is visible
		// before the shot.
		Activity cover = Robolectric.buildActivity(
				Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch)
				.setup().get();
		shot(cover, "cover");
		Intent next = null;
		// Polls up to 100 times, every 100 ms, for about 10 seconds, which covers the cover's
		// delayed hand-over; if nothing starts, next stays null and the build below throws.
		for (int i = 0; i < 100 && next == null; i++) {
			Thread.sleep(100);
			next = shadowOf(cover).getNextStartedActivity();
		}
		Activity shelf = Robolectric.buildActivity(
				Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
				.setup().get();
		shot(shelf, "shelf");
	}

	private static void shot(Activity activity, String name) throws Exception {
		// Idling the main looper first runs pending posts, so the drawing is current.
		shadowOf(android.os.Looper.getMainLooper()).idle();
		View view = activity.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		File file = new File("target/screens/" + name + ".png");
		file.getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(file);
		// PNG is lossless, so the quality of 100 is ignored.
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		System.out.println("screen: " + file.getAbsolutePath());
	}
}
