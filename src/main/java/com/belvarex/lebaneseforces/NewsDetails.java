/*
 * Shows one news article, whose address arrives in the launching intent, in a WebView, and lets
 * the user share that address by Facebook, Twitter or email. onCreate reads the link and builds
 * the Twitter helper; setupView then wires the views, opens a progress dialog that the WebView
 * client closes when the page finishes, and starts loading. The share button opens the options
 * menu, and its items are handled in onOptionsItemSelected. Activity results are forwarded so the
 * Twitter login flow can complete, and interstitial ads are requested from onResume.
 */
package com.belvarex.lebaneseforces;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.Toast;

import com.belvarex.lebaneseforces.utils.GlobVars;
import com.belvarex.lebaneseforces.utils.GlobalFunctions;
import com.belvarex.lebaneseforces.utils.SocialMedia;
import com.facebook.Session;
import com.facebook.SessionState;
import com.facebook.model.GraphUser;
import com.google.android.gms.ads.InterstitialAd;

import java.util.List;

import twitter.Twitter11;

public class NewsDetails extends SocialMedia implements View.OnClickListener {
	// WebView
	WebView webDetails;
	// Loading dialog
	ProgressDialog dialog;
	// Variables
	String detailsLink;
	Activity activity = this;
	// Social Share
	ImageView shareBtn;
	// Advertisement
	InterstitialAd ad;
	/**
	 * Counts onResume calls, starting at 0 for each new instance, so the ad cadence restarts
	 * whenever the activity is recreated.
	 */
	int counter;

	// Twitter
	private static final String TWITTER_CONSUMER_KEY = PageStringDecryptor
			.decrypt("");
	private static final String TWITTER_CONSUMER_SECRET = PageStringDecryptor
			.decrypt("");
	/**
	 * Request code passed to the Twitter login when the user is not yet signed in.
	 */
	public static final int TWITTER_CALLBACK = 31;
	private Twitter11 twitter11;

	// messaging
	private static final int MESSAGE_SENT = 14;

	SharedPreferences prefs;
	private static final String TAG = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.news_details);
		prefs = PreferenceManager.getDefaultSharedPreferences(this);
		twitter11 = new Twitter11(activity, TWITTER_CONSUMER_KEY, TWITTER_CONSUMER_SECRET);
		detailsLink = getIntent().getStringExtra(GlobVars.LINK);
		setupView();
	}

	/**
	 * The progress dialog is created before loadUrl so that onPageFinished always has a dialog to
	 * dismiss.
	 */
	private void setupView() {
		shareBtn = (ImageView) findViewById(R.id.shareBtn);
		shareBtn.setOnClickListener(this);
		webDetails = (WebView) findViewById(R.id.webDetails);
		webDetails.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageFinished(WebView view, String url) {
				dialog.dismiss();
			}
		});
		dialog = GlobalFunctions.ProgressDialog(activity);
		// An exception from the network check is only printed; the page load below runs whether or
		// not the retry dialog was shown.
		try {
			if (!GlobalFunctions.CheckNetwork(activity))
				retryDialog();
		} catch (Exception e) {
			e.printStackTrace();
		}
		webDetails.loadUrl(detailsLink);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.facebook:
			Bundle params = new Bundle();
			// The Facebook share receives only the article link, under the "link" key.
			params.putString("link", detailsLink);
			shareStory(params);
			return true;
		case R.id.twitter:
			// A signed-in user tweets the link with MESSAGE_SENT as the request code; otherwise
			// only the login starts, with TWITTER_CALLBACK.
			if (isAuthTwitter())
				twitter11.tweet(detailsLink, MESSAGE_SENT);
			else
				twitter11.login(TWITTER_CALLBACK);
			return true;
		case R.id.email:
			shareEmail("", detailsLink, "");
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}

	/**
	 * The image argument is appended to the body text after the link, and subject is added to the
	 * end of a fixed prefix.
	 */
	public void shareEmail(String subject, String text, String image) {
		final Intent emailIntent = new Intent(
				PageStringDecryptor.decrypt(""));
		emailIntent.putExtra(PageStringDecryptor.decrypt(""),
				PageStringDecryptor.decrypt("") + subject);
		emailIntent.putExtra(PageStringDecryptor.decrypt(""),
				text + PageStringDecryptor.decrypt("") + image);
		emailIntent.setType(PageStringDecryptor.decrypt(""));
		final PackageManager pm = getPackageManager();
		final List<ResolveInfo> matches = pm.queryIntentActivities(emailIntent,
				0);
		ResolveInfo best = null;
		// Every matching activity overwrites best, so when several match, the last one in the
		// query order is chosen.
		for (final ResolveInfo info : matches)
			if (info.activityInfo.packageName
					.endsWith(PageStringDecryptor.decrypt(""))
					|| info.activityInfo.name.toLowerCase().contains(
							PageStringDecryptor.decrypt("")))
				best = info;
		// With no match, the intent is started without a target class and the system resolves it.
		if (best != null)
			emailIntent.setClassName(best.activityInfo.packageName,
					best.activityInfo.name);
		startActivity(emailIntent);
	}

	private boolean isAuthTwitter() {
		return twitter11.isloggedin();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Every result, not just TWITTER_CALLBACK, is handed to onTwitterResult after the
		// superclass sees it.
		onTwitterResult(twitter11, requestCode, resultCode, data);
	}

	@Override
	public void onClick(View v) {
		// Clicks from views other than the share button go to the SocialMedia handler.
		if (v == shareBtn)
			openOptionsMenu();
		else
			super.onClick(v);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// an ad on the first show and every third after
		if (counter++ % 3 == 0)
			loadAd();
	}

	private void loadAd() {
		ad = loadInterstitial();
	}

	
	/**
	 * These SocialMedia callbacks have empty bodies, so share results, request outcomes, network
	 * errors and rating events cause no action on this screen.
	 */
	@Override
	public void onFacebookShare(String post_id) {

	}

	@Override
	public void onFacebookShareError(String e) {

	}

	@Override
	public void onRequestSent() {

	}

	@Override
	public void onRequestCanceled() {

	}

	@Override
	public void onNetworkError() {

	}

	@Override
	public void onRateApp() {

	}

	
	@Override
	public void onSessionStateChanged(Session session, SessionState state,
			Exception exception) {

	}

	@Override
	public void onUserInfoRecieved(GraphUser user) {

	}

	@Override
	public void OnReceiveFriends(String s, int count) {

	}

	public void retryDialog() {
		AlertDialog.Builder mdl = new AlertDialog.Builder(activity);

		mdl.setMessage(PageStringDecryptor.decrypt(""));
		// Cancelable, so back also closes the dialog without retrying.
		mdl.setCancelable(true);
		mdl.setNegativeButton(PageStringDecryptor.decrypt(""),
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
		mdl.setPositiveButton(PageStringDecryptor.decrypt(""),
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// The network is checked again at the moment Retry is pressed; only then
						// is the article reloaded, otherwise inline content is shown instead of
						// the page.
						if (GlobalFunctions.CheckNetwork(activity)) {
							webDetails.loadUrl(detailsLink);
						} else {
							// Display custom error view
							String data = PageStringDecryptor.decrypt("");
							webDetails.loadData(data,
									PageStringDecryptor.decrypt(""), null);

						}
					}

				});

		mdl.create().show();
	}
}
