/*
 * Robolectric tests of the share and rate handling, run on Probe, a NewsDetails subclass whose
 * overridden callbacks record what reached them. open() starts a Probe through its whole lifecycle
 * with the intent that GlobalFunctions.detailsIntent builds for a story bean. Each test then fires
 * one action and checks the result it posted or the intent it started, along with Probe's fields.
 */
package com.belvarex.lebaneseforces.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import com.belvarex.lebaneseforces.NewsDetails;
import com.belvarex.lebaneseforces.R;
import com.belvarex.lebaneseforces.beans.Live_Bean_Class;
import com.facebook.Session;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SocialMediaTest {

	// a SocialMedia screen telling what reached its callbacks
	public static class Probe extends NewsDetails {
		String postId;
		boolean rated;

		@Override
		public void onFacebookShare(String id) {
			postId = id;
		}

		@Override
		public void onRateApp() {
			rated = true;
		}
	}

	static Probe open() {
		Live_Bean_Class bean = new Live_Bean_Class();
		bean.setLink("http://localhost:1/article");
		NewsDetails strip = Robolectric.buildActivity(NewsDetails.class).get();
		return Robolectric.buildActivity(Probe.class, GlobalFunctions.detailsIntent(strip, NewsDetails.class, bean))
				.setup().get();
	}

	@Test
	public void openSessionPublishesTheStory() {
		Probe probe = open();
		Session session = Session.openActiveSessionWithAccessToken(probe, "token", null);
		try {
			shadowOf(probe).clickMenuItem(R.id.facebook);
			// The stub Request posts its result to the main looper, so the looper is idled before
			// postId is read. A stub POST id is the token, an underscore and a counter, which
			// gives the "token_" prefix.
			shadowOf(Looper.getMainLooper()).idle();
			assertTrue(probe.postId, probe.postId.startsWith("token_"));
		} finally {
			// The active session is static, so closing it here means later tests find it closed
			// rather than still open.
			session.closeAndClearTokenInformation();
		}
	}

	@Test
	public void rateOpensTheStorePage() {
		Probe probe = open();
		View rate = new View(probe);
		// onClick picks the rate action from this tag, so a bare View with the tag is enough to
		// stand in for the real button.
		rate.setTag(SocialMedia.RATETAG);
		probe.onClick(rate);
		Intent store = shadowOf(probe).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals(Uri.parse("market://details?id=" + probe.getPackageName()), store.getData());
		assertTrue(probe.rated);
	}
}
