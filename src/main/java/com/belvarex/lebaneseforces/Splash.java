/*
 * Shows a splash screen for four seconds, then opens MainActivity. While waiting, onCreate starts
 * a background thread that fetches an instance ID token and posts it with a device identifier as a
 * multipart form, and calls SplashAds.GetAdds. The timed switch is posted to a Handler, and
 * onDestroy clears that Handler.
 */
package com.belvarex.lebaneseforces;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.google.android.gms.iid.InstanceID;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.StringBody;

public class Splash extends Activity {

	Activity activity=this;
	InstanceID instanceID;
	Handler handler;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash);
		instanceID = InstanceID.getInstance(activity);
		setupPush();
		SplashAds.GetAdds(activity);
		setupView();
	}
	private void setupView(){
		//Create a new Handler
		handler = new Handler();

		// The delay is 4000 ms. Calling finish() after startActivity drops the splash from the
		// back stack, so Back does not return to it.
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				//Build Intent
				Intent intent=new Intent(activity,MainActivity.class);
				//Start Activity
				startActivity(intent);
				finish();
			}
		}, 4000L);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// a splash left before its time opens no main screen
		handler.removeCallbacksAndMessages(null);
	}
	private void setupPush() {
		try {
			// Network work runs on its own thread, since Android rejects network I/O on the main
			// thread. The thread is not tied to the activity and may outlive it.
			Thread t = new Thread(new Runnable() {
				@Override
				public void run() {
					String token="";
					
					try {
						// If no token can be fetched, the thread returns without sending anything.
						token = instanceID.getToken(PageStringDecryptor.decrypt(""),PageStringDecryptor.decrypt(""), null);
					} catch (IOException e1) {
						e1.printStackTrace();
						return;
					}
					StringBuilder urlStr = new StringBuilder(PageStringDecryptor.decrypt(""));
					// currentThreadTimeMillis is this thread's CPU time in milliseconds, not
					// wall-clock time.
					urlStr.append(SystemClock.currentThreadTimeMillis());
					TelephonyManager tManager = (TelephonyManager) getSystemService(PageStringDecryptor.decrypt(""));
					String uuid = tManager.getDeviceId();
					try {
						// Falls back to Settings.Secure when the telephony service returns no
						// device ID.
						if (uuid == null)
							uuid = Settings.Secure.getString(activity.getContentResolver(), PageStringDecryptor.decrypt(""));
						if (uuid == null)
							uuid = Settings.Secure.getString(getContentResolver(), PageStringDecryptor.decrypt(""));

						MultipartEntity reqEntity = new MultipartEntity();
						reqEntity.addPart(PageStringDecryptor.decrypt(""), new StringBody(uuid));
						reqEntity.addPart(PageStringDecryptor.decrypt(""), new StringBody(PageStringDecryptor.decrypt("")));
						reqEntity.addPart(PageStringDecryptor.decrypt(""), new StringBody(token));
						URL url = new URL(urlStr.toString());
						HttpURLConnection connection = (HttpURLConnection) url.openConnection();
						// With both limits at 25 s, a slow server can hold this thread for up to
						// 25 s on connect and again on each read.
						connection.setReadTimeout(25000); // milliseconds
						connection.setConnectTimeout(25000); // milliseconds
						connection.setRequestMethod(PageStringDecryptor.decrypt(""));
						connection.setUseCaches(false);
						connection.setDoInput(true);
						connection.setDoOutput(true);
						connection.setRequestProperty(PageStringDecryptor.decrypt(""), PageStringDecryptor.decrypt(""));
						// Length and content type come from the entity itself, so the headers
						// match the body written below.
						connection.addRequestProperty(PageStringDecryptor.decrypt(""), String.valueOf(reqEntity.getContentLength()));
						connection.addRequestProperty(reqEntity.getContentType().getName(), reqEntity.getContentType().getValue());
						try {
							OutputStream os = connection.getOutputStream();
							try {
								// The stream is closed in the finally block even if writing the
								// body fails.
								reqEntity.writeTo(os);
							} finally {
								os.close();
							}
							connection.connect();
							// Reading the response code makes the request complete. The code
							// itself is ignored.
							connection.getResponseCode();
						} finally {
							// Disconnecting in a finally block releases the connection whether the
							// exchange succeeds or throws.
							connection.disconnect();
						}

					} catch (UnsupportedEncodingException e) {
						// Failures are only logged. Registration is not retried.
						e.printStackTrace();
					} catch (MalformedURLException e) {
						e.printStackTrace();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			});
			t.start();
		} catch (Exception ee) {
			ee.printStackTrace();
		}
	}
}
