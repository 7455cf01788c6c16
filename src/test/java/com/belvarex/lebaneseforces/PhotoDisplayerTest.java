/*
 * Exercises the album screen PhotoDisplayer and its grid cells. openAlbum starts the screen and
 * treats the grid getting an adapter as the end of its background load. The cell test builds
 * GridViewAdapter directly over two hand-made beans and checks what the second cell shows. It then
 * clicks that cell and waits for the large image view to appear. waitUntil is also used by
 * LazyLoaderTest.
 */
package com.belvarex.lebaneseforces;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.belvarex.lebaneseforces.beans.PhotoDisplayerBean;
import com.belvarex.lebaneseforces.beans.URLBigBean;
import com.belvarex.lebaneseforces.utils.GlobVars;
import com.belvarex.lebaneseforces.utils.GridViewAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.function.BooleanSupplier;

/** The album screen as an album row opens it; its feed address is hidden, so its grid ends empty. */
@RunWith(RobolectricTestRunner.class)
public class PhotoDisplayerTest {

	static PhotoDisplayer openAlbum() throws InterruptedException {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoDisplayer.class);
		// With an empty value under this key, the load ends with zero photos, as
		// albumLoadEndsWithEmptyGrid asserts.
		intent.putExtra(GlobVars.TO_PHOTO_DISPLAYER_KEY, "");
		final PhotoDisplayer activity = Robolectric.buildActivity(PhotoDisplayer.class, intent).setup().get();
		// The adapter's arrival marks the end of loading for the tests, so the dialog and count
		// are only checked after it.
		waitUntil(() -> activity.gridView.getAdapter() != null);
		return activity;
	}

	@Test
	public void albumLoadEndsWithEmptyGrid() throws Exception {
		PhotoDisplayer activity = openAlbum();
		assertFalse(activity.dialog.isShowing());
		assertEquals(0, activity.gridView.getAdapter().getCount());
	}

	@Test
	public void photoCellShowsItsPhotoAndOpensItLarge() throws Exception {
		PhotoDisplayer activity = openAlbum();
		// as PhotoDisplayerHandler builds them: every photo has its own list of big urls
		ArrayList<PhotoDisplayerBean> photos = new ArrayList<PhotoDisplayerBean>();
		for (int i = 0; i < 2; i++) {
			ArrayList<URLBigBean> urls = new ArrayList<URLBigBean>();
			URLBigBean url = new URLBigBean();
			url.setUrlBig("photo" + i);
			urls.add(url);
			PhotoDisplayerBean bean = new PhotoDisplayerBean();
			bean.setPhotoTitle("title" + i);
			bean.setPhotoUrlBig(urls);
			photos.add(bean);
		}
		GridView grid = activity.gridView;
		// Asks for position 1 with no view to reuse, so a fresh grid_item cell is inflated. Its
		// image's tag is expected to be the first url in that photo's list, here photo1.
		View cell = new GridViewAdapter(activity, R.layout.grid_item, photos).getView(1, null, grid);
		assertEquals("title1", ((TextView) cell.findViewById(R.id.title)).getText().toString());
		assertEquals("photo1", cell.findViewById(R.id.image).getTag());

		final View largeImg = activity.findViewById(R.id.largeImg);
		assertEquals(View.GONE, largeImg.getVisibility());
		// The large view becomes visible only after work the click starts, so the test polls
		// instead of asserting at once.
		cell.performClick();
		waitUntil(() -> largeImg.getVisibility() == View.VISIBLE);
	}

	/**
	 * Polls at most 300 times, idling the main looper and sleeping 10 ms each round, so it waits
	 * about 3 seconds at most. It returns as soon as the condition holds, even before the first
	 * idle. The final assert fails the test if the condition never became true.
	 */
	public static void waitUntil(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
		assertTrue(done.getAsBoolean());
	}
}
