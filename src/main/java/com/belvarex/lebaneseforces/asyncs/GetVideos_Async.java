package com.belvarex.lebaneseforces.asyncs;

import android.app.Activity;
import android.os.AsyncTask;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import com.belvarex.lebaneseforces.beans.Live_Bean_Class;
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
    boolean isRefresh;
    ObservableScrollView scrollList;

    public GetVideos_Async(Activity activity, View root, boolean isRefresh) {
        throw new Error(GetVideos_Async$GetNews_Async.decrypt(""));
    }

    @Override
    protected void onPreExecute() {
        throw new Error(GetVideos_Async$GetNews_Async.decrypt(""));
    }

    @Override
    protected Object doInBackground(Object... params) {
        throw new Error(GetVideos_Async$GetNews_Async.decrypt(""));
    }

    @Override
    protected void onPostExecute(Object result) {
        throw new Error(GetVideos_Async$GetNews_Async.decrypt(""));
    }

    private void fillVideosHasryan() {
        throw new Error(GetVideos_Async$GetNews_Async.decrypt(""));
    }

    private void fillVideosSports() {
        throw new Error(GetVideos_Async$GetNews_Async.decrypt(""));
    }

    private void fillVideosNews() {
        throw new Error(GetVideos_Async$GetNews_Async.decrypt(""));
    }
}
