/*
 * Walks the app's screens as they open at launch. It starts from the launch intent the package
 * manager reports, builds and sets up each activity under Robolectric, and advances the main
 * looper in steps so that posted timers fire. It then draws the decor view into a PNG and follows
 * the activity that screen started to the next screen. The walk stops when a screen starts
 * nothing. Native graphics mode is used so that drawing on the canvas produces real pixels.
 */
package com.belvarex.lebaneseforces;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The start command (see README): launches the manifest's launcher activity under Robolectric, lets
 * its timers run, saves a screenshot of each screen that opens under target/screens and prints it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

	@Test
	public void start() throws Exception {
		Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		File dir = new File("target/screens");
		dir.mkdirs();
		// The loop ends when getNextStartedActivity returns null, meaning the last screen opened
		// nothing. The screen counter prefixes each file name, so the first screen is saved as
		// 1-<SimpleName>.png and the files sort in order of appearance.
		for (int screen = 1; intent != null; screen++) {
			Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
			Activity activity = Robolectric.buildActivity(type, intent).setup().get();
			// Fifty steps of 100 ms advance the looper clock by 5 seconds in total, which is more
			// than the splash screen's four-second delay. The short real sleep lets background
			// threads post their results before the next idle.
			for (int i = 0; i < 50; i++) {
				shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
				Thread.sleep(10);
			}
			File png = new File(dir, screen + "-" + type.getSimpleName() + ".png");
			save(activity.getWindow().getDecorView(), png);
			System.out.println("Showing: " + type.getName() + " (screenshot " + png + ")");
			intent = shadowOf(activity).getNextStartedActivity();
		}
	}

	static void save(View view, File png) throws Exception {
		// The bitmap takes the decor view's laid-out size, which setup() has produced. A zero
		// width or height would make createBitmap throw.
		Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		try (FileOutputStream out = new FileOutputStream(png)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
