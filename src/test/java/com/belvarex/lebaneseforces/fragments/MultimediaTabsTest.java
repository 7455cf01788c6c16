/*
 * Runs one shared load-and-refresh check twice: on the Photos fragment attached alone to a bare
 * FragmentActivity, and on the Videos fragment inside MainActivity's pager. loadsThenRefreshes
 * expects the progress bar to show and then go, leaving all three tables empty. It then fires the
 * SwipeRefreshLayout's listener directly and expects the refresh to clear the tables and end.
 */
package com.belvarex.lebaneseforces.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;

import com.belvarex.lebaneseforces.MainActivity;
import com.belvarex.lebaneseforces.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

/** The Photos and Videos tabs: their load ends with empty lists (the feeds are hidden), a pull loads again. */
@RunWith(RobolectricTestRunner.class)
public class MultimediaTabsTest {

	@Test
	public void photosPageLoadsAndRefreshes() throws Exception {
		FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		// newInstance is called on a throwaway Photos object and returns the fragment to attach.
		// commitNow attaches it synchronously, so its view exists on the next line.
		Fragment photos = new Photos().newInstance(activity);
		activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, photos).commitNow();
		loadsThenRefreshes(photos.getView());
	}

	@Test
	public void videosTabLoadsAndRefreshes() throws Exception {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		((ViewPager) activity.findViewById(R.id.pager)).setCurrentItem(2);
		View root = null;
		for (Fragment f : activity.getSupportFragmentManager().getFragments())
			if (f instanceof Videos)
				root = f.getView();
		loadsThenRefreshes(root);
	}

	static void loadsThenRefreshes(View root) throws Exception {
		final View progressBar = root.findViewById(R.id.progressBar);
		final SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) root.findViewById(R.id.swipeRefresh);
		ViewGroup akhbarTable = (ViewGroup) root.findViewById(R.id.akhbarTable);
		assertEquals(View.VISIBLE, progressBar.getVisibility());
		waitUntil(() -> progressBar.getVisibility() == View.GONE);
		for (int id : new int[] {R.id.akhbarTable, R.id.riyadaTable, R.id.hasriyanTable})
			assertEquals(0, ((ViewGroup) root.findViewById(id)).getChildCount());

		// a pull calls the layout's listener: the lists load again and are cleared
		akhbarTable.addView(new View(root.getContext()));
		// SwipeRefreshLayout offers no getter for its listener, so the private mListener field is
		// read by reflection. This line depends on the support library keeping that field name.
		Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
		listener.setAccessible(true);
		((SwipeRefreshLayout.OnRefreshListener) listener.get(swipeRefresh)).onRefresh();
		// The spinner is already on right after onRefresh returns, before the background load
		// ends.
		assertTrue(swipeRefresh.isRefreshing());
		waitUntil(() -> !swipeRefresh.isRefreshing());
		assertEquals(0, akhbarTable.getChildCount());
		assertEquals(View.GONE, progressBar.getVisibility());
	}

	/**
	 * Polls the same way as PhotoDisplayerTest.waitUntil: at most 300 rounds of an idle plus a 10
	 * ms sleep.
	 */
	static void waitUntil(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
		assertTrue(done.getAsBoolean());
	}
}
