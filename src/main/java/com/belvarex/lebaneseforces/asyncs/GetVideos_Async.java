/*
 * Loads three video lists (news, sports and a third feed) off the UI thread and rebuilds one table
 * per list on the screen. The constructor looks up every view from root. onPreExecute shows a
 * loading indicator and checks the network. doInBackground reads each feed through LiveHandler
 * into its own field, and onPostExecute hides the indicators, empties the tables and refills them.
 * The list fields are written on the worker thread and read only in onPostExecute, which runs
 * after doInBackground returns.
 */
package com.belvarex.lebaneseforces.asyncs;

import android.app.Activity;
import android.net.Uri;
import android.os.AsyncTask;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import com.belvarex.lebaneseforces.R;
import com.belvarex.lebaneseforces.beans.Live_Bean_Class;
import com.belvarex.lebaneseforces.fragments.Details;
import com.belvarex.lebaneseforces.handlers.LiveHandler;
import com.belvarex.lebaneseforces.utils.GlobVars;
import com.belvarex.lebaneseforces.utils.GlobalFunctions;
import com.belvarex.lebaneseforces.utils.LazyLoader;
import com.belvarex.lebaneseforces.utils.ObservableScrollView;

import java.util.ArrayList;

public class GetVideos_Async extends AsyncTask<Object, Object, Object> {

    private ArrayList<Live_Bean_Class> videos_sports_array;
    private ArrayList<Live_Bean_Class> videos_news_array;
    private ArrayList<Live_Bean_Class> videos_hasryan_array;
    View root;
    Activity activity;
    TextView hasriyan;
    TextView akhbar;
    TextView riyadah;
    TableLayout riyadaTable;
    TableLayout akhbarTable;
    TableLayout hasriyanTable;
    LazyLoader imageLoader;
    RelativeLayout progressBar;
    SwipeRefreshLayout swipeRefresh;
    /**
     * Picks the loading indicator: true means a pull-to-refresh started the load, so the swipe
     * spinner is shown instead of the full progress overlay.
     */
    boolean isRefresh;
    ObservableScrollView scrollList;

    public GetVideos_Async(Activity activity, View root, boolean isRefresh) {
        this.activity = activity;
        this.root = root;
        this.isRefresh = isRefresh;
        imageLoader = new LazyLoader(activity, "");
        swipeRefresh = (SwipeRefreshLayout) root.findViewById(R.id.swipeRefresh);
        akhbar = (TextView) root.findViewById(R.id.akhbar);
        riyadah = (TextView) root.findViewById(R.id.riyadah);
        hasriyan = (TextView) root.findViewById(R.id.hasriyan);
        hasriyanTable = (TableLayout) root.findViewById(R.id.hasriyanTable);
        riyadaTable = (TableLayout) root.findViewById(R.id.riyadaTable);
        akhbarTable = (TableLayout) root.findViewById(R.id.akhbarTable);
        progressBar = (RelativeLayout) root.findViewById(R.id.progressBar);
        scrollList = (ObservableScrollView) root.findViewById(R.id.scrollList);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        if (isRefresh)
            swipeRefresh.setRefreshing(true);
        else
            progressBar.setVisibility(View.VISIBLE);
        // When CheckNetwork reports no connection, a retry dialog is handed this task; any
        // exception from the check is only printed, and loading goes on.
        try {
            if (!GlobalFunctions.CheckNetwork(activity))
                GlobalFunctions.retryDialog(activity, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected Object doInBackground(Object... params) {
        videos_news_array = LiveHandler.read(GlobVars.multimedia_Video_News);
        videos_sports_array = LiveHandler.read(GlobVars.multimedia_Video_Sports);
        videos_hasryan_array = LiveHandler.read(GlobVars.multimedia_Video_hasriyan);
        return null;
    }

    @Override
    protected void onPostExecute(Object result) {
        // Both indicators are reset whichever one was shown, so the same path ends a first load
        // and a refresh.
        progressBar.setVisibility(View.GONE);
        swipeRefresh.setRefreshing(false);
        // Emptying the tables first lets a refresh replace the rows instead of appending a second
        // copy of every video.
        akhbarTable.removeAllViews();
        riyadaTable.removeAllViews();
        hasriyanTable.removeAllViews();
        fillVideosNews();
        fillVideosSports();
        fillVideosHasryan();
    }

    private void fillVideosHasryan() {
        fillTable(hasriyanTable, videos_hasryan_array);
    }

    private void fillVideosSports() {
        fillTable(riyadaTable, videos_sports_array);
    }

    private void fillVideosNews() {
        fillTable(akhbarTable, videos_news_array);
    }

    // rows of a video list, each opening its video's page
    private void fillTable(TableLayout table, ArrayList<Live_Bean_Class> array) {
        // Each bean's link is used twice: the row image is the thumbnail URL derived from it, and
        // on tap it becomes the data URI of the details intent.
        for (final Live_Bean_Class bean : array) {
            GlobalFunctions.addRow(activity, table, imageLoader, bean.getTitle(), bean.getPubDate(),
                    GlobalFunctions.getImageUrlFromYoutube(bean.getLink()), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // bean is final so each anonymous listener captures the item of its
                            // own iteration, and a tap opens that row's video.
                            activity.startActivity(GlobalFunctions.detailsIntent(activity, Details.class, bean)
                                    .setData(Uri.parse(bean.getLink())));
                        }
                    });
        }
    }
}
