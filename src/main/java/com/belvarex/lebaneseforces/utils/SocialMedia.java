package com.belvarex.lebaneseforces.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import com.facebook.Request;
import com.facebook.Response;
import com.facebook.Session;
import com.facebook.SessionState;
import com.facebook.UiLifecycleHelper;
import com.facebook.model.GraphUser;
import com.facebook.widget.LoginButton;

import java.util.Collection;
import java.util.List;

/**Every constructor and method body here throws an Error carrying an encrypted message.
 * **/
public abstract class SocialMedia extends Activity implements
		View.OnClickListener {

	private boolean pendingRequestLogin;
	public UiLifecycleHelper uiHelper;
	public LoginButton authButton;
	public static final int TWITTER_CALLBACK = 31;
	public static final String RATETAG = StringCipher.decryptString("");
	public static final String ALL_READY_SIGNED_IN_KEY = StringCipher.decryptString("");
	public static final String SHARETAG = StringCipher.decryptString("");
	private static final String PENDING_PUBLISH_KEY = StringCipher.decryptString("");
	private static final List<String> PERMISSIONS = null;
	public static final String REQUESTTAG = StringCipher.decryptString("");
	private SharedPreferences preferences;
	private Session.StatusCallback callback;
	private boolean pendingRequestAppFriendsList;
	Bundle bundle;
	String friendsID;
	private ProgressDialog progressDialog;
	public boolean signed_in;
	private boolean pendingPublishReauthorization;
	private boolean pendingPublishPhotoReauthorization;
	private boolean pendingRequestReauthorization;
	protected Activity activity;
	
	public SocialMedia(){
		throw new  Error(StringCipher.decryptString(""));
	}

	@Override
	public void onClick(View v) {
		throw new  Error(StringCipher.decrypt(""));
		
	}

	private void Rate() {
	throw new  Error(StringCipher.decrypt(""));
		
	}
	
	private void onSessionStateChange(Session session, SessionState state,
			Exception exception) {
		throw new  Error(StringCipher.decryptString(""));

		
	}
	
	public void shareStory(Bundle params) {
		throw new  Error(StringCipher.decryptString(""));
		
		
	}
	
	public void publishStory(Bundle params) {
		throw new  Error(StringCipher.decrypt(""));

		
	}
	
	public void sendRequestDialog(Activity context) {
		throw new  Error(StringCipher.decryptString(""));

		
	}
	
	private boolean isSubsetOf(Collection<String> subset,
			Collection<String> superset) {
		throw new  Error(StringCipher.decryptString(""));
	}
	
	public void requestMyAppFacebookFriends(){
		throw new  Error(StringCipher.decryptString(""));
	}
	
	public void loginRequest() {
		throw new  Error(StringCipher.decrypt(""));

		
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		throw new  Error(StringCipher.decrypt(""));
	}

	@Override
	protected void onResume() {
		throw new  Error(StringCipher.decrypt(""));
		
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		throw new  Error(StringCipher.decryptString(""));
		
		
	}

	@Override
	public void onPause() {
		throw new  Error(StringCipher.decrypt(""));
		
	}

	@Override
	public void onDestroy() {
		throw new  Error(StringCipher.decrypt(""));
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		throw new  Error(StringCipher.decrypt(""));
		
	}

	private void WaitScreenOn() {
		throw new  Error(StringCipher.decrypt(""));
		
	}

	protected  void WaitScreenOff() {
		throw new  Error(StringCipher.decrypt(""));
		
	}

	public abstract void  onFacebookShare(String messageError);
	public abstract void  onFacebookShareError(String messageError);
	public abstract void  onRateApp();
	
	public abstract void  onNetworkError();
	private boolean isSessionOpened() {
		throw new  Error(StringCipher.decrypt(""));
	
	}
	public abstract void onSessionStateChanged(Session session, SessionState state,
			Exception exception);
	public abstract void onRequestSent();
	public abstract void onRequestCanceled();
	public abstract void onUserInfoRecieved(GraphUser user);

	public void requestMyAppFacebookFriends(Session session) {
		throw new  Error(StringCipher.decryptString(""));
		
	}
	public abstract void OnReceiveFriends(String jsonArray,int length);

	private List<GraphUser> getResults(Response response) {
		throw new  Error(StringCipher.decrypt(""));
		
	}
	private Request createRequest(Session session) {
		throw new  Error(StringCipher.decrypt(""));
		
	}

	public void uploadPhoto(Bundle bundle) {
		throw new  Error(StringCipher.decrypt(""));
		
	}
}
