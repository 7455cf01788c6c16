/*
 * Base activity that runs Facebook sign-in, posting, app requests and friend lookups, and leaves
 * the results to its subclasses through abstract hooks. Each public Facebook action checks for an
 * open active session. If there is none, it raises a pending flag and opens one with the shared
 * callback, and onSessionStateChange replays every flagged action once the session opens. The
 * lifecycle overrides forward to a UiLifecycleHelper, which must be built in onCreate before any
 * other override runs. It also handles Twitter activity results, a store rating link, an
 * auto-showing interstitial ad and the share menu.
 */
package com.belvarex.lebaneseforces.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.res.Configuration;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.widget.Toast;

import com.belvarex.lebaneseforces.R;

import com.facebook.HttpMethod;
import com.facebook.Request;
import com.facebook.Response;
import com.facebook.Session;
import com.facebook.SessionState;
import com.facebook.UiLifecycleHelper;
import com.facebook.model.GraphUser;
import com.facebook.widget.LoginButton;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import twitter.Twitter11;

/**Facebook sign-in, share, requests, friends and photo upload, and rating the app, for the activities that extend it.
 * **/
public abstract class SocialMedia extends Activity implements
		View.OnClickListener {

	private boolean pendingRequestLogin;
	/**
	 * Created in onCreate; every lifecycle override below calls it, so it is null until then.
	 */
	public UiLifecycleHelper uiHelper;
	public LoginButton authButton;
	public static final int TWITTER_CALLBACK = 31;
	public static final int MESSAGE_SENT = 14;
	private static final String TAG = "";
	public static final String RATETAG = StringCipher.decryptString("");
	public static final String ALL_READY_SIGNED_IN_KEY = StringCipher.decryptString("");
	public static final String SHARETAG = StringCipher.decryptString("");
	private static final String PENDING_PUBLISH_KEY = StringCipher.decryptString("");
	/**
	 * Handed to isSubsetOf and to the publish-permission request in post.
	 */
	private static final List<String> PERMISSIONS = null;
	public static final String REQUESTTAG = StringCipher.decryptString("");
	/**
	 * Assigned in onCreate and written by onSessionStateChange when a session opens.
	 */
	private SharedPreferences preferences;
	/**
	 * Built in the constructor, so uiHelper and every openActiveSession call share the single
	 * route into onSessionStateChange.
	 */
	private Session.StatusCallback callback;
	private boolean pendingRequestAppFriendsList;
	/**
	 * Params held while a session or permission request is in flight; the story and photo paths
	 * share it, so a later pending call replaces an earlier one.
	 */
	Bundle bundle;
	/**
	 * Comma-joined friend ids from the last me/friends reply, sent as "to" by sendRequestDialog;
	 * null until friends have been loaded.
	 */
	String friendsID;
	private ProgressDialog progressDialog;
	/**
	 * Read back from preferences in onCreate and set true when a session opens; nothing here sets
	 * it false.
	 */
	public boolean signed_in;
	private boolean pendingPublishReauthorization;
	private boolean pendingPublishPhotoReauthorization;
	private boolean pendingRequestReauthorization;
	protected Activity activity;
	
	public SocialMedia(){
		activity = this;
		callback = new Session.StatusCallback() {
			@Override
			public void call(Session session, SessionState state, Exception exception) {
				onSessionStateChange(session, state, exception);
			}
		};
	}

	@Override
	public void onClick(View v) {
		// The login button is matched by identity and other views by a tag equal to RATETAG; any
		// other click is ignored.
		if (v == authButton) {
			loginRequest();
		} else if (RATETAG.equals(v.getTag())) {
			Rate();
		}
	}

	/**
	 * Opens the app's store page through a market URI; onRateApp fires as soon as the activity is
	 * started, not after any rating.
	 */
	private void Rate() {
		startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
		onRateApp();
	}
	
	/**
	 * Each pending flag is tested on its own, so several queued actions can run in one call, in
	 * this order. Every flag is cleared before its action runs, so a later state change does not
	 * repeat it.
	 */
	private void onSessionStateChange(Session session, SessionState state,
			Exception exception) {
		if (state.isOpened()) {
			signed_in = true;
			preferences.edit().putBoolean(ALL_READY_SIGNED_IN_KEY, true).commit();
			if (pendingPublishReauthorization) {
				pendingPublishReauthorization = false;
				// publishStory goes through post, which may raise a pending flag again if
				// permissions are still lacking.
				publishStory(bundle);
			}
			if (pendingPublishPhotoReauthorization) {
				pendingPublishPhotoReauthorization = false;
				uploadPhoto(bundle);
			}
			if (pendingRequestLogin) {
				pendingRequestLogin = false;
				sendRequestDialog(activity);
			}
			if (pendingRequestAppFriendsList) {
				pendingRequestAppFriendsList = false;
				requestMyAppFacebookFriends(session);
			}
			if (pendingRequestReauthorization) {
				pendingRequestReauthorization = false;
				Request.newMeRequest(session, new Request.GraphUserCallback() {
					@Override
					public void onCompleted(GraphUser user, Response response) {
						onUserInfoRecieved(user);
					}
				}).executeAsync();
			}
		} else if (state == SessionState.CLOSED_LOGIN_FAILED) {
			// A failed login drops every queued action and reports the exception message, or the
			// state name when there is no exception.
			pendingPublishReauthorization = pendingPublishPhotoReauthorization = false;
			pendingRequestLogin = pendingRequestAppFriendsList = pendingRequestReauthorization = false;
			onFacebookShareError(exception == null ? state.toString() : exception.getMessage());
		}
		// The subclass hook runs for every state, after any replayed actions have started.
		onSessionStateChanged(session, state, exception);
	}
	
	public void shareStory(Bundle params) {
		if (isSessionOpened()) {
			publishStory(params);
		} else {
			bundle = params;
			pendingPublishReauthorization = true;
			Session.openActiveSession(activity, true, callback);
		}
	}
	
	/**
	 * Expects an open active session, because post reads Session.getActiveSession() directly.
	 */
	public void publishStory(Bundle params) {
		post("me/feed", params, false);
	}
	
	/**
	 * Posts straight to me/apprequests rather than showing a dialog; context is used only to open
	 * the session.
	 */
	public void sendRequestDialog(Activity context) {
		if (!isSessionOpened()) {
			pendingRequestLogin = true;
			Session.openActiveSession(context, true, callback);
			return;
		}
		Bundle params = new Bundle();
		params.putString("to", friendsID);
		new Request(Session.getActiveSession(), "me/apprequests", params, HttpMethod.POST, new Request.Callback() {
			@Override
			public void onCompleted(Response response) {
				// Any error, including a refused request, is reported as a cancel.
				if (response.getError() == null)
					onRequestSent();
				else
					onRequestCanceled();
			}
		}).executeAsync();
	}
	
	/**
	 * A null subset counts as satisfied; for example, ["a"] against ["a","b"] gives true and ["c"]
	 * gives false.
	 */
	private boolean isSubsetOf(Collection<String> subset,
			Collection<String> superset) {
		return subset == null || superset.containsAll(subset);
	}
	
	public void requestMyAppFacebookFriends(){
		if (isSessionOpened()) {
			requestMyAppFacebookFriends(Session.getActiveSession());
		} else {
			pendingRequestAppFriendsList = true;
			Session.openActiveSession(activity, true, callback);
		}
	}
	
	/**
	 * When a session is already open, it replays OPENED directly with
	 * pendingRequestReauthorization still false, so the me request runs only when a login had to
	 * be opened first.
	 */
	public void loginRequest() {
		if (isSessionOpened()) {
			onSessionStateChange(Session.getActiveSession(), SessionState.OPENED, null);
		} else {
			pendingRequestReauthorization = true;
			Session.openActiveSession(activity, true, callback);
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		preferences = PreferenceManager.getDefaultSharedPreferences(this);
		signed_in = preferences.getBoolean(ALL_READY_SIGNED_IN_KEY, false);
		// Of the pending flags, only the story-publish one comes back after recreation; the others
		// start false.
		if (savedInstanceState != null)
			pendingPublishReauthorization = savedInstanceState.getBoolean(PENDING_PUBLISH_KEY, false);
		uiHelper = new UiLifecycleHelper(this, callback);
		uiHelper.onCreate(savedInstanceState);
	}

	@Override
	protected void onResume() {
		super.onResume();
		uiHelper.onResume();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Forwarding lets the Facebook login activity's result reach the session.
		uiHelper.onActivityResult(requestCode, resultCode, data);
	}

	// the answer of a Twitter sign-in (TWITTER_CALLBACK) or post (MESSAGE_SENT) started through twitter11
	protected void onTwitterResult(final Twitter11 twitter11, int requestCode, int resultCode, Intent data) {
		switch (resultCode) {
		case RESULT_OK:
			switch (requestCode) {
			case TWITTER_CALLBACK:

				// A data URI marks the sign-in return and is handed to logincallback, whose
				// Runnable toasts the login state. Without one, the COM_REPLY extra is shown.
				if (data.getData() != null) {
					twitter11.logincallback(data, new Runnable() {
						@Override
						public void run() {
							Log.i(TAG, StringCipher.decrypt(""));
							Toast.makeText(
									activity,
									twitter11.isloggedin() ? StringCipher
											.decrypt("")
											: StringCipher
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
			// A cancelled sign-in still toasts, choosing the message by whether twitter11 reports
			// a login.
			if (requestCode == TWITTER_CALLBACK) {
				Toast.makeText(this, twitter11.isloggedin() ? StringCipher.decrypt("")
								: StringCipher.decrypt(""),
						Toast.LENGTH_SHORT).show();
			}
			break;
		default:
			break;
		}

	}

	@Override
	public void openOptionsMenu() {
		Configuration config = getResources().getConfiguration();
		// On screens larger than LARGE, the shared configuration reports LARGE just for the super
		// call and is restored right after, so the rest of the app still sees the real size.
		if ((config.screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) > Configuration.SCREENLAYOUT_SIZE_LARGE) {
			int originalScreenLayout = config.screenLayout;
			config.screenLayout = Configuration.SCREENLAYOUT_SIZE_LARGE;
			super.openOptionsMenu();
			config.screenLayout = originalScreenLayout;
		} else {
			super.openOptionsMenu();
		}
	}

	// the share menu: Facebook, Twitter, email
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.share, menu);
		return true;
	}

	// asks for an interstitial ad and shows it once it loads
	protected InterstitialAd loadInterstitial() {
		// The ad shows itself as soon as it loads; the instance is returned so the caller can keep
		// it.
		final InterstitialAd ad = new InterstitialAd(activity);
		ad.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				ad.show();
			}
		});
		ad.loadAd(new AdRequest.Builder().build());
		return ad;
	}

	@Override
	public void onPause() {
		super.onPause();
		uiHelper.onPause();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		uiHelper.onDestroy();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putBoolean(PENDING_PUBLISH_KEY, pendingPublishReauthorization);
		uiHelper.onSaveInstanceState(outState);
	}

	private void WaitScreenOn() {
		// Each call replaces progressDialog, so WaitScreenOff dismisses only the newest one.
		progressDialog = GlobalFunctions.ProgressDialog(activity);
	}

	protected  void WaitScreenOff() {
		if (progressDialog != null)
			progressDialog.dismiss();
	}

	public abstract void  onFacebookShare(String messageError);
	public abstract void  onFacebookShareError(String messageError);
	public abstract void  onRateApp();
	
	public abstract void  onNetworkError();
	private boolean isSessionOpened() {
		Session session = Session.getActiveSession();
		return session != null && session.isOpened();
	}
	public abstract void onSessionStateChanged(Session session, SessionState state,
			Exception exception);
	public abstract void onRequestSent();
	public abstract void onRequestCanceled();
	public abstract void onUserInfoRecieved(GraphUser user);

	/**
	 * Gets me/friends and turns the reply into a comma-joined id string and a JSON array. For
	 * example, ids 1 and 2 give friendsID "1,2", the JSON string ["1","2"] and a length of 2.
	 */
	public void requestMyAppFacebookFriends(Session session) {
		Request request = createRequest(session);
		request.setCallback(new Request.Callback() {
			@Override
			public void onCompleted(Response response) {
				List<GraphUser> friends = getResults(response);
				List<String> ids = new ArrayList<String>();
				for (GraphUser friend : friends)
					ids.add(friend.getId());
				friendsID = TextUtils.join(",", ids);
				OnReceiveFriends(new JSONArray(ids).toString(), friends.size());
			}
		});
		request.executeAsync();
	}
	public abstract void OnReceiveFriends(String jsonArray,int length);

	/**
	 * Returns an empty list when the reply has no graph object or no "data" array.
	 */
	private List<GraphUser> getResults(Response response) {
		List<GraphUser> users = new ArrayList<GraphUser>();
		JSONArray data = response.getGraphObject() == null ? null : response.getGraphObject().optJSONArray("data");
		for (int i = 0; data != null && i < data.length(); i++)
			users.add(new GraphUser(data.optJSONObject(i)));
		return users;
	}
	private Request createRequest(Session session) {
		return new Request(session, "me/friends", null, HttpMethod.GET, null);
	}

	public void uploadPhoto(Bundle bundle) {
		post("me/photos", bundle, true);
	}

	// publishes params on a graph path once the session holds the publish permissions
	private void post(String graphPath, Bundle params, boolean photo) {
		Session session = Session.getActiveSession();
		if (!isSubsetOf(PERMISSIONS, session.getPermissions())) {
			bundle = params;
			if (photo)
				pendingPublishPhotoReauthorization = true;
			else
				pendingPublishReauthorization = true;
			session.requestNewPublishPermissions(new Session.NewPermissionsRequest(activity, PERMISSIONS));
			return;
		}
		WaitScreenOn();
		new Request(session, graphPath, params, HttpMethod.POST, new Request.Callback() {
			@Override
			public void onCompleted(Response response) {
				WaitScreenOff();
				if (response.getError() != null)
					onFacebookShareError(response.getError());
				else
					onFacebookShare(response.getGraphObject().optString("id"));
			}
		}).executeAsync();
	}
}
