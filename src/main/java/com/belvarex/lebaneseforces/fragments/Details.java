package com.belvarex.lebaneseforces.fragments;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TextView;

import com.belvarex.lebaneseforces.beans.Details_Bean_Class;
import com.belvarex.lebaneseforces.utils.LazyLoader;
import com.belvarex.lebaneseforces.utils.SocialMedia;
import com.facebook.Session;
import com.facebook.SessionState;
import com.facebook.model.GraphUser;
import com.google.android.gms.ads.InterstitialAd;

import twitter.Twitter11;

// Every constructor and method of this class fails at runtime with an Error.
public class Details extends SocialMedia implements View.OnClickListener {
    private static final int MESSAGE_SENT = 14;
    private static final String TAG = "";
    String image;

    Details_Bean_Class details_Bean;
    SharedPreferences prefs;
    LazyLoader lazyLoader;
    int counter;
    boolean fromDetails, from;

    // Twitter_____________________________________________________
    public static final int TWITTER_CALLBACK = 31;
    private static final String TWITTER_CONSUMER_SECRET = Details$Videos.decrypt("");
    private static final String TWITTER_CONSUMER_KEY = Details$Videos.decrypt("");
    private Twitter11 twitter11;

    ProgressDialog dialog;

    InterstitialAd ad;

    //Watch Videos
    ImageView watchVid_Btn;

    TableLayout tl;
    ImageView shareBtn;
    Activity activity;
    WebView description_detail;
    TextView title_detail, pubDate_detail;
    ImageView image_detail;
    String link, pubDate;
    String title;

    public Details() {
        throw new Error(Details$Videos.decrypt(""));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        throw new Error(Details$Videos.decrypt(""));
    }

    @Override
    public void onClick(View vv) {
        throw new Error(Details$Videos.decrypt(""));
    }

    @Override
    public void openOptionsMenu() {
        throw new Error(Details$Videos.decrypt(""));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        throw new Error(Details$Videos.decrypt(""));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        throw new Error(Details$Videos.decrypt(""));
    }

    private void shareFacebook() {
        throw new Error(Details$Videos.decrypt(""));
    }

    public void shareEmail(String subject, String body, String to) {
        throw new Error(Details$Videos.decrypt(""));
    }

    // Twitter________________________________________________________
    private boolean isAuthTwitter() {
        throw new Error(Details$Videos.decrypt(""));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        throw new Error(Details$Videos.decrypt(""));
    }

    @Override
    protected void onResume() {
        throw new Error(Details$Videos.decrypt(""));
    }

    private void loadAd() {
        throw new Error(Details$Videos.decrypt(""));
    }

    @Override
    public void onFacebookShare(String message) {
        throw new Error(Details$Videos.decrypt(""));
    }

    @Override
    public void onFacebookShareError(String error) {
        throw new Error(Details$Videos.decrypt(""));
    }

    @Override
    public void onRequestSent() {
        throw new Error(Details$Videos.decrypt(""));
    }

    @Override
    public void onRequestCanceled() {
        throw new Error(Details$Videos.decrypt(""));
    }

    @Override
    public void onNetworkError() {
        throw new Error(Details$Videos.decrypt(""));
    }

    @Override
    public void onRateApp() {
        throw new Error(Details$Videos.decrypt(""));
    }

    @Override
    public void onSessionStateChanged(Session session, SessionState state, Exception exception) {
        throw new Error(Details$Videos.decrypt(""));
    }

    @Override
    public void onUserInfoRecieved(GraphUser userInfo) {
        throw new Error(Details$Videos.decrypt(""));
    }

    @Override
    public void OnReceiveFriends(String response, int code) {
        throw new Error(Details$Videos.decrypt(""));
    }

    //Private Class---------------------------------------------------------------------------------------------------------------------------

    class Details_Async extends AsyncTask<Object, Object, Object> {
        String desc, desc2, desc3, desc4, desc5, finalDesc;

        Details_Async() {
            throw new Error(Details$Videos.decrypt(""));
        }

        @Override
        protected void onPreExecute() {
            throw new Error(Details$Videos.decrypt(""));
        }

        @Override
        protected Object doInBackground(Object... params) {
            throw new Error(Details$Videos.decrypt(""));
        }

        @Override
        protected void onPostExecute(Object result) {
            throw new Error(Details$Videos.decrypt(""));
        }
    }
}
