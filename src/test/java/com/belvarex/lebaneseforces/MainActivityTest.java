/*
 * Checks MainActivity's tab bar: clicking each of the four tab buttons moves the ViewPager to the
 * matching page and turns only that tab's label white. TABS and TAB_TEXTS are parallel arrays
 * indexed by page number, so both must stay in the pager's page order.
 */
package com.belvarex.lebaneseforces;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	static final int[] TABS = {R.id.news, R.id.photos, R.id.videos, R.id.contactUs};
	static final int[] TAB_TEXTS = {R.id.listingsTextView1, R.id.myListingsTextView2, R.id.videostextView4, R.id.infoTextView3};

	@Test
	public void eachTabShowsItsPageAndIsMarked() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		ViewPager pager = (ViewPager) main.findViewById(R.id.pager);
		assertMarked(main, 0);

		// Clicking from the last tab back to the first makes every click change the page,
		// including the final return to page 0. The ContactUs fragment is expected to remain among
		// the manager's fragments after its page was shown.
		for (int page = TABS.length - 1; page >= 0; page--) {
			main.findViewById(TABS[page]).performClick();
			// Idling the main looper lets any posted page change settle before the pager's current
			// item is read.
			shadowOf(Looper.getMainLooper()).idle();
			assertEquals(page, pager.getCurrentItem());
			assertMarked(main, page);
		}
		assertTrue(main.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof ContactUs));
	}

	static void assertMarked(MainActivity main, int page) {
		for (int i = 0; i < TAB_TEXTS.length; i++) {
			TextView tab = (TextView) main.findViewById(TAB_TEXTS[i]);
			assertEquals(i == page ? Color.WHITE : Color.BLACK, tab.getCurrentTextColor());
		}
	}
}
