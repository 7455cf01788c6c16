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

import java.util.ArrayList;

public class GetPhotos_Async extends AsyncTask<Object, Object, Object> {
    private ArrayList<Live_Bean_Class> photos_news_array;

    private ArrayList<Live_Bean_Class> photos_hasryan_array;
    private ArrayList<Live_Bean_Class> photos_sport_array;

    Activity activity;
    View root;
    boolean isRefresh;
    SwipeRefreshLayout swipeRefresh;
    TextView akhbar;
    TextView riyadah;
    TextView hasriyan;
    TableLayout hasriyanTable;
    TableLayout riyadaTable;
    TableLayout akhbarTable;
    RelativeLayout progressBar;
    LazyLoader lazyLoader;

    public GetPhotos_Async(Activity activity, View root, boolean isRefresh) {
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
    protected void onPostExecute(Object o) {
        throw new Error(GetVideos_Async$GetNews_Async.decrypt(""));
    }

    private void fillPhotosHasryan() {
        throw new Error(GetVideos_Async$GetNews_Async.decrypt(""));
    }

    private void fillPhotosSports() {
        throw new Error(GetVideos_Async$GetNews_Async.decrypt(""));
    }

    private void fillPhotosNews() {
        throw new Error(GetVideos_Async$GetNews_Async.decrypt(""));
    }


}
