/*
 * Tests the Details screen as a list row would open it. open builds the bean's intent through
 * GlobalFunctions.detailsIntent, and for a video it adds the link as the intent's data. The
 * article test checks the texts copied from the extras, then waits for the loading dialog to close
 * and for the description web view to receive its HTML. The video test follows the watch button to
 * a view intent. The share test runs the menu's email, Twitter and Facebook items.
 */
package com.belvarex.lebaneseforces.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import com.belvarex.lebaneseforces.R;
import com.belvarex.lebaneseforces.beans.Live_Bean_Class;
import com.belvarex.lebaneseforces.utils.GlobVars;
import com.belvarex.lebaneseforces.utils.GlobalFunctions;
import com.belvarex.lebaneseforces.utils.SocialMedia;
import com.facebook.Session;
import com.facebook.SessionState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DetailsTest {

	// a list row's intent; a video row's also carries the video's link as data
	static Details open(boolean video) {
		Live_Bean_Class bean = new Live_Bean_Class();
		bean.setTitle("Title");
		bean.setLink("http://localhost:1/article");
		bean.setUrl("http://localhost:1/picture.jpg");
		bean.setPubDate("2024-05-01");
		// Any set-up activity works as the context for building the intent.
		Activity list = Robolectric.buildActivity(Activity.class).setup().get();
		Intent intent = GlobalFunctions.detailsIntent(list, Details.class, bean);
		// Only this data uri differs between the two cases, and it alone makes the watch button
		// visible in these tests.
		if (video)
			intent.setData(Uri.parse(bean.getLink()));
		return Robolectric.buildActivity(Details.class, intent).setup().get();
	}

	@Test
	public void articleShowsAndLoadsToTheEnd() throws Exception {
		Details details = open(false);
		Intent intent = details.getIntent();
		assertEquals(intent.getStringExtra(GlobVars.TITLE), details.title_detail.getText().toString());
		assertEquals(intent.getStringExtra(GlobVars.PUBDATE), details.pubDate_detail.getText().toString());
		assertTrue(details.shareBtn.isShown());
		assertFalse(details.watchVid_Btn.isShown());
		assertNotNull(details.ad);
		// Polls up to 100 rounds of a 20 ms sleep plus a looper idle, about 2 seconds, for the
		// background load to dismiss the dialog.
		for (int i = 0; i < 100 && details.dialog.isShowing(); i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertFalse(details.dialog.isShowing());
		// The description web view is expected to receive exactly an empty HTML document through
		// loadDataWithBaseURL.
		assertEquals("<html><body></body></html>", shadowOf(details.description_detail).getLastLoadDataWithBaseURL().data);
	}

	@Test
	public void videoShowsItsWatchButton() {
		Details video = open(true);
		assertTrue(video.watchVid_Btn.isShown());
		video.watchVid_Btn.performClick();
		Intent watch = shadowOf(video).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, watch.getAction());
		// The view intent must carry the same uri that parsing the screen's link field gives, so
		// the watch button opens the video's own address.
		assertEquals(Uri.parse(video.link), watch.getData());
	}

	@Test
	public void shareMenuItemsRunTheirPaths() {
		Details details = open(false);
		details.shareBtn.performClick();
		shadowOf(details).clickMenuItem(R.id.email);
		assertNotNull(shadowOf(details).getNextStartedActivity());
		shadowOf(details).clickMenuItem(R.id.twitter);
		assertEquals(SocialMedia.TWITTER_CALLBACK, shadowOf(details).getNextStartedActivityForResult().requestCode);
		// Under Robolectric the Facebook login cannot run, so after the looper idles the active
		// session is expected to be closed with a failed login.
		shadowOf(details).clickMenuItem(R.id.facebook);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(SessionState.CLOSED_LOGIN_FAILED, Session.getActiveSession().getState());
		// onFacebookShareError shows the failed login's message
		assertEquals("Facebook login is not available on this device", ShadowToast.getTextOfLatestToast());
	}
}
