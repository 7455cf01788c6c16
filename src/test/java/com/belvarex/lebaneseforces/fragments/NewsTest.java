/*
 * Tests the News page as MainActivity first shows it. The @Before method builds the activity and
 * keeps the News fragment's root view. Each test first waits for the initial background load to
 * end, which shows the no-news text. The tests then check the end state of that load, a pull to
 * refresh, the scroll listener's load-more and the sub-tab buttons that switch between lists.
 */
package com.belvarex.lebaneseforces.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import com.belvarex.lebaneseforces.MainActivity;
import com.belvarex.lebaneseforces.R;
import com.belvarex.lebaneseforces.utils.ObservableScrollView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class NewsTest {
	View root;

	@Before
	public void openTheNewsPage() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// findFirst().get() throws if News is not among the attached fragments, so the News page
		// must be attached right after setup.
		root = main.getSupportFragmentManager().getFragments().stream()
				.filter(f -> f instanceof News).findFirst().get().getView();
	}

	static void waitFor(BooleanSupplier done) throws InterruptedException {
		// Waits up to 500 rounds of an idle plus a 10 ms sleep, about 5 seconds; the final assert
		// fails the test on timeout.
		for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
		assertTrue(done.getAsBoolean());
	}

	boolean shown(int id) {
		return root.findViewById(id).getVisibility() == View.VISIBLE;
	}

	@Test
	public void firstLoadEndsWithTheNoNewsTextAndNoProgress() throws Exception {
		waitFor(() -> shown(R.id.noNewsTxt));
		assertFalse(shown(R.id.progressBar));
		assertFalse(((SwipeRefreshLayout) root.findViewById(R.id.swipeRefresh)).isRefreshing());
	}

	@Test
	public void pullToRefreshLoadsAgain() throws Exception {
		waitFor(() -> shown(R.id.noNewsTxt));
		SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) root.findViewById(R.id.swipeRefresh);
		// Reads the private mListener field to get the listener the fragment registered on the
		// layout, since the layout offers no getter for it.
		SwipeRefreshLayout.OnRefreshListener pull = ReflectionHelpers.getField(swipeRefresh, "mListener");

		pull.onRefresh();
		assertTrue(swipeRefresh.isRefreshing());
		// Refreshing hides the no-news text at once, so the later wait cannot pass on the text
		// left over from the first load.
		assertFalse(shown(R.id.noNewsTxt));
		waitFor(() -> !swipeRefresh.isRefreshing() && shown(R.id.noNewsTxt));
		assertFalse(shown(R.id.progressBar));
	}

	@Test
	public void scrollingToTheEndLoadsMore() throws Exception {
		waitFor(() -> shown(R.id.noNewsTxt));
		ObservableScrollView scrollList = (ObservableScrollView) root.findViewById(R.id.scrollList);
		ObservableScrollView.ScrollViewListener listener = ReflectionHelpers.getField(scrollList, "scrollViewListener");

		// Calling the fragment's own listener with every offset at zero is expected to show the
		// load-more bar at once; the wait below then expects it hidden when that load ends.
		listener.onScrollChanged(scrollList, 0, 0, 0, 0);
		assertTrue(shown(R.id.loadMoreBar));
		waitFor(() -> !shown(R.id.loadMoreBar));
	}

	@Test
	public void subTabsSwitchTheirLists() {
		// No wait is needed here, because the clicks switch visibility and colours synchronously.
		// The chosen button's text turns white and the others black, and the live button loses its
		// background.
		root.findViewById(R.id.madarBtn).performClick();
		assertTrue(shown(R.id.madarLin));
		assertFalse(shown(R.id.liveLin) || shown(R.id.mahalyetLin));
		assertEquals(Color.WHITE, ((TextView) root.findViewById(R.id.madarTxt)).getCurrentTextColor());
		assertEquals(Color.BLACK, ((TextView) root.findViewById(R.id.liveTxt)).getCurrentTextColor());
		assertNull(root.findViewById(R.id.liveBtn).getBackground());

		root.findViewById(R.id.mahalyetBtn).performClick();
		assertTrue(shown(R.id.mahalyetLin));
		assertFalse(shown(R.id.madarLin));
	}
}
