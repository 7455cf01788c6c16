/*
 * Shows one article or video passed in by an intent, with its title, date, image and body, and
 * lets the user share it. onCreate reads the intent extras and fills the header views, then starts
 * Details_Async, which downloads the page at the link off the main thread and loads it into the
 * WebView. Sharing goes through the options menu to Facebook, Twitter or email, and
 * onActivityResult hands results back to the Twitter flow. An interstitial ad loads on some
 * returns to the screen.
 */
package com.belvarex.lebaneseforces.fragments;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TextView;

import com.belvarex.lebaneseforces.R;
import com.belvarex.lebaneseforces.beans.Details_Bean_Class;
import com.belvarex.lebaneseforces.utils.GlobVars;
import com.belvarex.lebaneseforces.utils.GlobalFunctions;
import com.belvarex.lebaneseforces.utils.LazyLoader;
import com.belvarex.lebaneseforces.utils.SocialMedia;
import com.facebook.Session;
import com.facebook.SessionState;
import com.facebook.model.GraphUser;
import com.google.android.gms.ads.InterstitialAd;

import twitter.Twitter11;

public class Details extends SocialMedia implements View.OnClickListener {
    /**
     * Request code handed to tweet so the result of a sent tweet can be told apart.
     */
    private static final int MESSAGE_SENT = 14;
    private static final String TAG = "";
    String image;

    Details_Bean_Class details_Bean;
    SharedPreferences prefs;
    LazyLoader lazyLoader;
    /**
     * Counts onResume calls and decides when an ad loads.
     */
    int counter;
    boolean fromDetails, from;

    // Twitter_____________________________________________________
    public static final int TWITTER_CALLBACK = 31;
    private static final String TWITTER_CONSUMER_SECRET = DetailsStringDecryptor.decrypt("");
    private static final String TWITTER_CONSUMER_KEY = DetailsStringDecryptor.decrypt("");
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

    /**
     * Keeps a reference to the Activity itself, used as the context for helpers and the inner
     * task.
     */
    public Details() {
        activity = this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.details);
        prefs = PreferenceManager.getDefaultSharedPreferences(activity);
        lazyLoader = new LazyLoader(activity, "");
        twitter11 = new Twitter11(activity, TWITTER_CONSUMER_KEY, TWITTER_CONSUMER_SECRET);

        title = getIntent().getStringExtra(GlobVars.TITLE);
        link = getIntent().getStringExtra(GlobVars.LINK);
        pubDate = getIntent().getStringExtra(GlobVars.PUBDATE);
        image = getIntent().getStringExtra(GlobVars.PICTURE);
        // a video's intent carries its link as data
        from = getIntent().getData() != null;

        title_detail = (TextView) findViewById(R.id.title_detail);
        pubDate_detail = (TextView) findViewById(R.id.pubDate_detail);
        image_detail = (ImageView) findViewById(R.id.image_detail);
        shareBtn = (ImageView) findViewById(R.id.shareBtn);
        watchVid_Btn = (ImageView) findViewById(R.id.watchVid_Btn);
        description_detail = (WebView) findViewById(R.id.description_detail);

        title_detail.setText(title);
        pubDate_detail.setText(pubDate);
        lazyLoader.DisplayImage(image, activity, image_detail, 1f);
        shareBtn.setOnClickListener(this);
        if (from) {
            ((View) watchVid_Btn.getParent()).setVisibility(View.VISIBLE);
            watchVid_Btn.setOnClickListener(this);
        }
        // Started only after the views are found, because onPostExecute writes into
        // description_detail and dismisses the dialog.
        new Details_Async().execute();
    }

    @Override
    public void onClick(View vv) {
        // The share button opens the options menu, whose choices arrive in onOptionsItemSelected;
        // any other view goes to the superclass.
        if (vv == shareBtn)
            openOptionsMenu();
        else if (vv == watchVid_Btn)
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
        else
            super.onClick(vv);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
        case R.id.facebook:
            shareFacebook();
            return true;
        case R.id.twitter:
            // Tweets "title link" when already logged in; otherwise only starts login, so the user
            // must choose Twitter again afterwards to tweet.
            if (isAuthTwitter())
                twitter11.tweet(title + " " + link, MESSAGE_SENT);
            else
                twitter11.login(TWITTER_CALLBACK);
            return true;
        case R.id.email:
            // The third argument, passed to the parameter named to, is the image URL.
            shareEmail(title, link, image);
            return true;
        default:
            return super.onOptionsItemSelected(item);
        }
    }

    /**
     * The keys name, link and picture carry the article's title, URL and image to shareStory.
     */
    private void shareFacebook() {
        Bundle params = new Bundle();
        params.putString("name", title);
        params.putString("link", link);
        params.putString("picture", image);
        shareStory(params);
    }

    public void shareEmail(String subject, String body, String to) {
        GlobalFunctions.shareEmail(activity, subject, body, to);
    }

    // Twitter________________________________________________________
    private boolean isAuthTwitter() {
        return twitter11.isloggedin();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        onTwitterResult(twitter11, requestCode, resultCode, data);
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

    @Override
    public void onFacebookShare(String message) {
        GlobalFunctions.success(activity);
    }

    @Override
    public void onFacebookShareError(String error) {
        GlobalFunctions.showToast(activity, error);
    }

    /**
     * This and the remaining empty callbacks exist only because SocialMedia requires them; they do
     * nothing.
     */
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
    public void onSessionStateChanged(Session session, SessionState state, Exception exception) {

    }

    @Override
    public void onUserInfoRecieved(GraphUser userInfo) {

    }

    @Override
    public void OnReceiveFriends(String response, int code) {

    }

    //Private Class---------------------------------------------------------------------------------------------------------------------------

    class Details_Async extends AsyncTask<Object, Object, Object> {
        String desc, desc2, desc3, desc4, desc5, finalDesc;

        /**
         * Each new task replaces the outer details_Bean, so the latest task's result is the one
         * shown.
         */
        Details_Async() {
            details_Bean = new Details_Bean_Class();
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The dialog is created before the network check and is dismissed only in
            // onPostExecute. retryDialog receives this task.
            dialog = GlobalFunctions.ProgressDialog(activity);
            try {
                if (!GlobalFunctions.CheckNetwork(activity))
                    GlobalFunctions.retryDialog(activity, this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        protected Object doInBackground(Object... params) {
            try {
                // Fetches the link and reads the whole response into one string. On any exception
                // the description is set blank, so onPostExecute still runs and shows an empty
                // page rather than failing.
                details_Bean.setDescription(GlobalFunctions.PrintStream(GlobalFunctions.Get(link)));
            } catch (Exception e) {
                e.printStackTrace();
                details_Bean.setDescription("");
            }
            return null;
        }

        @Override
        protected void onPostExecute(Object result) {
            // the article's text, then the page made of it
            desc = details_Bean.getDescription();
            finalDesc = "<html><body>" + desc + "</body></html>";
            // The link is the base URL, so relative paths in the fetched HTML resolve against the
            // article's site. A null MIME type means text/html, and the null history URL adds no
            // entry.
            description_detail.loadDataWithBaseURL(link, finalDesc, null, null, null);
            dialog.dismiss();
        }
    }
}
