// Stand-in for the Facebook SDK 3 UiLifecycleHelper: ties an activity's callback to the active Session.
package com.facebook;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class UiLifecycleHelper {
	private final Activity activity;
	private final Session.StatusCallback callback;

	public UiLifecycleHelper(Activity activity, Session.StatusCallback callback) {
		this.activity = activity;
		this.callback = callback;
	}

	/**
	 * savedInstanceState is ignored here; the SDK's helper restores or creates the active Session
	 * from it.
	 */
	public void onCreate(Bundle savedInstanceState) {
		onResume();
	}

	public void onResume() {
		Session session = Session.getActiveSession();
		if (session != null)
			session.addCallback(callback);
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		Session session = Session.getActiveSession();
		if (session != null)
			session.onActivityResult(activity, requestCode, resultCode, data);
	}

	public void onPause() {
		Session session = Session.getActiveSession();
		if (session != null)
			session.removeCallback(callback);
	}

	public void onDestroy() {
	}

	public void onSaveInstanceState(Bundle outState) {
	}
}
