// Stand-in for the Facebook SDK 3 Session (sign-in). No Facebook account can sign in here: a login
// ends CLOSED_LOGIN_FAILED. Only openActiveSessionWithAccessToken, which a test calls, opens one.
package com.facebook;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class Session {
	public interface StatusCallback {
		void call(Session session, SessionState state, Exception exception);
	}

	public static class NewPermissionsRequest {
		final List<String> permissions;

		/**
		 * The activity is ignored here; the SDK uses it to show the permission dialog.
		 */
		public NewPermissionsRequest(Activity activity, List<String> permissions) {
			this.permissions = permissions;
		}
	}

	private static Session activeSession;
	private final List<StatusCallback> callbacks = new ArrayList<StatusCallback>();
	private final List<String> permissions = new ArrayList<String>();
	private SessionState state = SessionState.CREATED;
	private String accessToken;

	public static Session getActiveSession() {
		return activeSession;
	}

	/** Asks for a login; none can complete here, so the session ends CLOSED_LOGIN_FAILED. */
	public static Session openActiveSession(Activity activity, boolean allowLoginUI, StatusCallback callback) {
		activeSession = new Session();
		activeSession.addCallback(callback);
		activeSession.setState(SessionState.CLOSED_LOGIN_FAILED,
				new Exception("Facebook login is not available on this device"));
		return activeSession;
	}

	/** Opens the active session with a given token: only a test calls this. */
	public static Session openActiveSessionWithAccessToken(Context context, String token, StatusCallback callback) {
		activeSession = new Session();
		activeSession.accessToken = token;
		activeSession.addCallback(callback);
		activeSession.setState(SessionState.OPENED, null);
		return activeSession;
	}

	public void addCallback(StatusCallback callback) {
		if (callback != null && !callbacks.contains(callback))
			callbacks.add(callback);
	}

	public void removeCallback(StatusCallback callback) {
		callbacks.remove(callback);
	}

	public boolean isOpened() {
		return state.isOpened();
	}

	public boolean isClosed() {
		return state.isClosed();
	}

	public SessionState getState() {
		return state;
	}

	public String getAccessToken() {
		return accessToken;
	}

	public List<String> getPermissions() {
		return new ArrayList<String>(permissions);
	}

	/** On an open session the permissions are granted at once and the token is updated. */
	public void requestNewPublishPermissions(NewPermissionsRequest request) {
		if (!isOpened())
			throw new UnsupportedOperationException("Session: an attempt was made to request new permissions for a session that is not open");
		if (request.permissions != null)
			permissions.addAll(request.permissions);
		setState(SessionState.OPENED_TOKEN_UPDATED, null);
	}

	/**
	 * Always false here; the SDK's Session uses this result to finish a login.
	 */
	public boolean onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
		return false;
	}

	public void closeAndClearTokenInformation() {
		accessToken = null;
		setState(SessionState.CLOSED, null);
	}

	private void setState(final SessionState newState, final Exception exception) {
		state = newState;
		for (final StatusCallback callback : new ArrayList<StatusCallback>(callbacks)) {
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				@Override
				public void run() {
					callback.call(Session.this, newState, exception);
				}
			});
		}
	}
}
