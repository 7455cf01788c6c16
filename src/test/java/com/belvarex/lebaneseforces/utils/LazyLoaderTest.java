/*
 * Tests LazyLoader.DisplayImage against cells built like list rows: a FrameLayout whose first
 * child is a progress bar and whose second child is the picture. waitUntilLoaded treats the
 * progress bar going from visible to gone as the end of one load. The second test checks that a
 * failed display does not stop the loader from serving the next request.
 */
package com.belvarex.lebaneseforces.utils;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.belvarex.lebaneseforces.PhotoDisplayerTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Photos as the lists show them: a picture with its progress bar; the addresses here can't be read. */
@RunWith(RobolectricTestRunner.class)
public class LazyLoaderTest {
	Activity activity;

	@Before
	public void openAScreen() {
		activity = Robolectric.buildActivity(Activity.class).setup().get();
	}

	/**
	 * The progress bar must stay child 0, because waitUntilLoaded finds it by index through the
	 * image's parent.
	 */
	static ImageView pictureIn(Context context) {
		FrameLayout cell = new FrameLayout(context);
		cell.addView(new ProgressBar(context));
		ImageView image = new ImageView(context);
		cell.addView(image);
		return image;
	}

	static void waitUntilLoaded(ImageView image) throws InterruptedException {
		View progress = ((FrameLayout) image.getParent()).getChildAt(0);
		assertEquals(View.VISIBLE, progress.getVisibility());
		PhotoDisplayerTest.waitUntil(() -> progress.getVisibility() == View.GONE);
	}

	@Test
	public void loaderMadeFromAContextDisplaysPhotos() throws Exception {
		// The cast selects the constructor that takes a Context; the other test passes the
		// activity and so uses its own overload.
		LazyLoader loader = new LazyLoader((Context) activity, "");
		ImageView image = pictureIn(activity);
		loader.DisplayImage("photo", activity, image, 0.3f);
		waitUntilLoaded(image);
	}

	@Test
	public void aPhotoThatFailsLeavesTheLoaderRunning() throws Exception {
		LazyLoader loader = new LazyLoader(activity, "");
		// a picture outside any screen can't be shown on its thread
		ImageView outside = pictureIn(RuntimeEnvironment.getApplication());
		// The first request is not awaited. The second picture's progress bar going away shows
		// that the loader kept working after the first request failed.
		loader.DisplayImage("first", activity, outside, 0.3f);

		ImageView image = pictureIn(activity);
		loader.DisplayImage("second", activity, image, 0.3f);
		waitUntilLoaded(image);
	}
}
