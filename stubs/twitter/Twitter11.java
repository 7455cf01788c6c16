// Stand-in for the Twitter client Twitter11 (sign-in and posting). No Twitter account can sign in
// here: login() starts a sign-in page that nothing answers, so it can't complete, and logincallback()
// leaves the user signed out. Only setAccessToken, which a test calls, signs in.
package twitter;

import android.app.Activity;
import android.content.Intent;

public class Twitter11 {
	public static final String COM_REPLY = "twitter.COM_REPLY";
	public static final String ACTION_LOGIN = "twitter.LOGIN";
	public static final String ACTION_TWEET = "twitter.TWEET";

	private final Activity activity;
	private String accessToken;

	public Twitter11(Activity activity, String consumerKey, String consumerSecret) {
		this.activity = activity;
	}

	public boolean isloggedin() {
		return accessToken != null;
	}

	public void login(int requestCode) {
		activity.startActivityForResult(new Intent(ACTION_LOGIN), requestCode);
	}

	public void logincallback(Intent data, Runnable onDone) {
		onDone.run();
	}

	/** Signs in with a given token: only a test calls this. */
	public void setAccessToken(String token) {
		accessToken = token;
	}

	public void tweet(String status, int requestCode) {
		activity.startActivityForResult(new Intent(ACTION_TWEET).putExtra(Intent.EXTRA_TEXT, status), requestCode);
	}
}
