package com.belvarex.lebaneseforces.asyncs;

import android.app.Activity;
import android.os.AsyncTask;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belvarex.lebaneseforces.beans.Live_Bean_Class;
import com.belvarex.lebaneseforces.utils.LazyLoader;
import com.belvarex.lebaneseforces.utils.ObservableScrollView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class GetNews_Async extends AsyncTask<Object, Object, Object> {

    Activity activity;
    int appRaterCounter;
    boolean isRefresh;
    int start;

    private ArrayList<Live_Bean_Class> array_Main;
    private ArrayList<Live_Bean_Class> moubashar_array, madar_array, mahallyet_array;
    Live_Bean_Class live_News;

    ImageLoader imgLoader;
    DisplayImageOptions options;
    LazyLoader lazyLoader;

    RelativeLayout liveBtn;
    LinearLayout liveLin;
    LinearLayout liveTable;
    TextView liveTxt;

    RelativeLayout madarBtn;
    LinearLayout madarLin;
    LinearLayout madarTable;
    TextView madarTxt;

    RelativeLayout mahalyetBtn;
    LinearLayout mahalyetLin;
    LinearLayout mahalyetTable;
    TextView mahalyetTxt;

    TextView noNewsTxt;
    SwipeRefreshLayout swipeRefresh;

    ObservableScrollView scrollList;
    View root;
    LinearLayout mainTable;
    RelativeLayout progressBar;
    ProgressBar loadMoreBar;

    public GetNews_Async(Activity activity, View root, int start, boolean isRefresh) {
        throw new Error(GetVideos_Async$GetNews_Async.decrypt(""));
    }

    @Override
    protected void onPreExecute() {
        throw new Error(GetVideos_Async$GetNews_Async.decrypt(""));
    }

    @Override
    protected Object doInBackground(Object... arg0) {
        throw new Error(GetVideos_Async$GetNews_Async.decrypt(""));
    }

    @Override
    protected void onPostExecute(Object result) {
        throw new Error(GetVideos_Async$GetNews_Async.decrypt(""));
    }

    private void fillHorizontalScroll() {
        throw new Error(GetVideos_Async$GetNews_Async.decrypt(""));
    }

    private void fillMoubashar() {
        throw new Error(GetVideos_Async$GetNews_Async.decrypt(""));
    }

    private void fillMahallyet() {
        throw new Error(GetVideos_Async$GetNews_Async.decrypt(""));
    }

    private void fillMadar() {
        throw new Error(GetVideos_Async$GetNews_Async.decrypt(""));
    }
}
