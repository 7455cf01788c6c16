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
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.Toast;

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
	int counter;

	// Twitter
	private static final String TWITTER_CONSUMER_KEY = PageStringDecryptor
			.decrypt("");
	private static final String TWITTER_CONSUMER_SECRET = PageStringDecryptor
			.decrypt("");
	public static final int TWITTER_CALLBACK = 31;
	private Twitter11 twitter11;

	// messaging
	private static final int MESSAGE_SENT = 14;

	SharedPreferences prefs;
	private static final String TAG = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		throw new Error(PageStringDecryptor.decrypt(""));
	}

	private void setupView() {
		throw new Error(PageStringDecryptor.decrypt(""));
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		throw new Error(PageStringDecryptor.decrypt(""));
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		throw new Error(PageStringDecryptor.decrypt(""));
	}

	public void shareEmail(String subject, String text, String image) {
		final Intent emailIntent = new Intent(
				PageStringDecryptor.decrypt(""));
		emailIntent.putExtra(PageStringDecryptor.decrypt(""),
				new String(PageStringDecryptor.decrypt("") + subject));
		emailIntent.putExtra(PageStringDecryptor.decrypt(""), new String(
				text + PageStringDecryptor.decrypt("") + image));
		emailIntent.setType(PageStringDecryptor.decrypt(""));
		final PackageManager pm = getPackageManager();
		final List<ResolveInfo> matches = pm.queryIntentActivities(emailIntent,
				0);
		ResolveInfo best = null;
		for (final ResolveInfo info : matches)
			if (info.activityInfo.packageName
					.endsWith(PageStringDecryptor.decrypt(""))
					|| info.activityInfo.name.toLowerCase().contains(
							PageStringDecryptor.decrypt("")))
				best = info;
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

		switch (resultCode) {
		case RESULT_OK:
			switch (requestCode) {
			case TWITTER_CALLBACK:

				if (data.getData() != null) {
					twitter11.logincallback(data, new Runnable() {
						@Override
						public void run() {
							Log.i(TAG, PageStringDecryptor.decrypt(""));
							Toast.makeText(
									NewsDetails.this,
									isAuthTwitter() ? PageStringDecryptor
											.decrypt("")
											: PageStringDecryptor
													.decrypt(""),
									Toast.LENGTH_SHORT).show();

						}
					});
				} else {
					String smsg = data.getExtras().getString(
							Twitter11.COM_REPLY);
					Toast.makeText(this, smsg, Toast.LENGTH_SHORT).show();
				}
				break;
			case MESSAGE_SENT:
				String smsg = data.getExtras().getString(Twitter11.COM_REPLY);
				Toast.makeText(this, smsg, Toast.LENGTH_SHORT).show();
				break;

			default:
				break;
			}
			break;
		case RESULT_CANCELED:
			if (requestCode == TWITTER_CALLBACK) {
				Toast.makeText(this, isAuthTwitter() ? PageStringDecryptor.decrypt("")
								: PageStringDecryptor.decrypt(""),
						Toast.LENGTH_SHORT).show();
			}
			break;
		default:
			break;
		}

	}

	@Override
	public void onClick(View v) {
		throw new Error(PageStringDecryptor.decrypt(""));
	}

	@Override
	public void openOptionsMenu() {
		Configuration config = getResources().getConfiguration();
		if ((config.screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) > Configuration.SCREENLAYOUT_SIZE_LARGE) {
			int originalScreenLayout = config.screenLayout;
			config.screenLayout = Configuration.SCREENLAYOUT_SIZE_LARGE;
			super.openOptionsMenu();
			config.screenLayout = originalScreenLayout;
		} else {
			super.openOptionsMenu();
		}
	}

	@Override
	protected void onResume() {
		throw new Error(PageStringDecryptor.decrypt(""));
	}

	private void loadAd() {
		throw new Error(PageStringDecryptor.decrypt(""));
	}

	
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
		AlertDialog.Builder mdl = null;
		if (mdl == null)
			mdl = new AlertDialog.Builder(activity);

		mdl.setMessage(PageStringDecryptor.decrypt(""));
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
