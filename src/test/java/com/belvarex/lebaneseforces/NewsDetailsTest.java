/*
 * Drives NewsDetails from the intent a list row would build through GlobalFunctions.detailsIntent.
 * The web view must load the intent's link while the progress dialog is up, and the dialog must
 * close when the page finishes. Each of the share menu's email, Twitter and Facebook items must
 * then take its own path. Probe subclasses the screen only so the test can see the Facebook share
 * error.
 */
package com.belvarex.lebaneseforces;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.belvarex.lebaneseforces.beans.Live_Bean_Class;
import com.belvarex.lebaneseforces.utils.GlobVars;
import com.belvarex.lebaneseforces.utils.GlobalFunctions;
import com.belvarex.lebaneseforces.utils.SocialMedia;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class NewsDetailsTest {

	// NewsDetails, telling what reached its (empty) share error callback
	public static class Probe extends NewsDetails {
		/**
		 * Stays null until onFacebookShareError runs; the last assertion needs it to be set.
		 */
		String shareError;

		@Override
		public void onFacebookShareError(String e) {
			shareError = e;
		}
	}

	@Test
	public void opensLoadsAndShares() {
		Live_Bean_Class bean = new Live_Bean_Class();
		bean.setTitle("Title");
		bean.setLink("http://localhost:1/article");
		bean.setUrl("http://localhost:1/picture.jpg");
		bean.setPubDate("2024-05-01");
		// The plain activity serves only as the context that detailsIntent builds the intent from.
		Activity strip = Robolectric.buildActivity(Activity.class).setup().get();
		Intent intent = GlobalFunctions.detailsIntent(strip, NewsDetails.class, bean);
		Probe news = Robolectric.buildActivity(Probe.class, intent).setup().get();

		ShadowWebView web = shadowOf(news.webDetails);
		assertEquals(intent.getStringExtra(GlobVars.LINK), web.getLastLoadedUrl());
		assertTrue(news.dialog.isShowing());
		// The shadow web view records the load but runs no page, so the client's onPageFinished is
		// called by hand to make the screen close its dialog.
		web.getWebViewClient().onPageFinished(news.webDetails, web.getLastLoadedUrl());
		assertFalse(news.dialog.isShowing());
		assertNotNull(news.ad);

		// The share button opens the menu, then each clickMenuItem fires one item. Email starts a
		// plain activity, and Twitter starts one for a result with TWITTER_CALLBACK as its request
		// code. Facebook reaches onFacebookShareError only after the looper has run.
		news.shareBtn.performClick();
		shadowOf(news).clickMenuItem(R.id.email);
		assertNotNull(shadowOf(news).getNextStartedActivity());
		shadowOf(news).clickMenuItem(R.id.twitter);
		assertEquals(SocialMedia.TWITTER_CALLBACK, shadowOf(news).getNextStartedActivityForResult().requestCode);
		shadowOf(news).clickMenuItem(R.id.facebook);
		shadowOf(Looper.getMainLooper()).idle();
		assertNotNull(news.shareError);
	}
}
