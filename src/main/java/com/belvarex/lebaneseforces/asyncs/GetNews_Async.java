/*
 * Loads a page of news off the main thread and lays it out in views found under a given root: one
 * horizontal strip of headline cards plus three row lists. The constructor resolves every view and
 * the image loaders up front. onPreExecute shows one loading indicator, doInBackground reads four
 * lists through LiveHandler, and onPostExecute hides the indicators and inflates items. The start
 * offset drives the flow: zero means a fresh first page that clears old views and fetches the
 * headline strip, while a positive start appends further rows below the existing ones.
 */
package com.belvarex.lebaneseforces.asyncs;

import android.app.Activity;
import android.os.AsyncTask;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belvarex.lebaneseforces.NewsDetails;
import com.belvarex.lebaneseforces.R;
import com.belvarex.lebaneseforces.beans.Live_Bean_Class;
import com.belvarex.lebaneseforces.fragments.Details;
import com.belvarex.lebaneseforces.handlers.LiveHandler;
import com.belvarex.lebaneseforces.utils.GlobVars;
import com.belvarex.lebaneseforces.utils.GlobalFunctions;
import com.belvarex.lebaneseforces.utils.LazyLoader;
import com.belvarex.lebaneseforces.utils.ObservableScrollView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.ArrayList;

public class GetNews_Async extends AsyncTask<Object, Object, Object> {

    Activity activity;
    int appRaterCounter;
    /**
     * When true, the swipe-to-refresh spinner is used as the loading indicator instead of either
     * progress bar.
     */
    boolean isRefresh;
    /**
     * Page offset passed into each list read; zero marks the first page and controls clearing, the
     * headline strip and the empty-state text.
     */
    int start;

    /**
     * Written in doInBackground and read in onPostExecute, which AsyncTask runs after the
     * background step finishes.
     */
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
        this.activity = activity;
        this.root = root;
        this.start = start;
        this.isRefresh = isRefresh;
        lazyLoader = new LazyLoader(activity, "");
        // ImageLoader is a process-wide singleton, so init runs only the first time; a second init
        // on an inited loader is skipped by this check.
        imgLoader = ImageLoader.getInstance();
        if (!imgLoader.isInited())
            imgLoader.init(ImageLoaderConfiguration.createDefault(activity));
        // Headline images are cached in memory and on disk so cards re-inflated on refresh can
        // show cached bitmaps.
        options = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).build();

        // All views are looked up once here, so root must already hold every one of these ids when
        // the task is built.
        liveBtn = (RelativeLayout) root.findViewById(R.id.liveBtn);
        liveLin = (LinearLayout) root.findViewById(R.id.liveLin);
        liveTable = (LinearLayout) root.findViewById(R.id.liveTable);
        liveTxt = (TextView) root.findViewById(R.id.liveTxt);
        madarBtn = (RelativeLayout) root.findViewById(R.id.madarBtn);
        madarLin = (LinearLayout) root.findViewById(R.id.madarLin);
        madarTable = (LinearLayout) root.findViewById(R.id.madarTable);
        madarTxt = (TextView) root.findViewById(R.id.madarTxt);
        mahalyetBtn = (RelativeLayout) root.findViewById(R.id.mahalyetBtn);
        mahalyetLin = (LinearLayout) root.findViewById(R.id.mahalyetLin);
        mahalyetTable = (LinearLayout) root.findViewById(R.id.mahalyetTable);
        mahalyetTxt = (TextView) root.findViewById(R.id.mahalyetTxt);
        noNewsTxt = (TextView) root.findViewById(R.id.noNewsTxt);
        swipeRefresh = (SwipeRefreshLayout) root.findViewById(R.id.swipeRefresh);
        scrollList = (ObservableScrollView) root.findViewById(R.id.scrollList);
        mainTable = (LinearLayout) root.findViewById(R.id.mainTable);
        progressBar = (RelativeLayout) root.findViewById(R.id.progressBar);
        loadMoreBar = (ProgressBar) root.findViewById(R.id.loadMoreBar);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // Exactly one indicator is shown: with isRefresh false and start 0 the full progressBar
        // appears, with start 20 only the small loadMoreBar.
        if (isRefresh)
            swipeRefresh.setRefreshing(true);
        else if (start > 0)
            loadMoreBar.setVisibility(View.VISIBLE);
        else
            progressBar.setVisibility(View.VISIBLE);
        // The empty-state text is hidden only for a first page, because appended pages leave it as
        // it was.
        if (start == 0)
            noNewsTxt.setVisibility(View.GONE);
        // When there is no network a retry dialog is given this task; any exception from the check
        // is only printed.
        try {
            if (!GlobalFunctions.CheckNetwork(activity))
                GlobalFunctions.retryDialog(activity, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected Object doInBackground(Object... arg0) {
        // The headline strip is read only for the first page; later pages get an empty list so the
        // emptiness test and the strip loop still work without a null.
        array_Main = start == 0 ? LiveHandler.read(GlobVars.News_Main) : new ArrayList<Live_Bean_Class>();
        moubashar_array = LiveHandler.read(GlobVars.News_Live_Moubashar + start);
        madar_array = LiveHandler.read(GlobVars.News_Live_Madar + start);
        mahallyet_array = LiveHandler.read(GlobVars.News_Live_Ma7alyet + start);
        return null;
    }

    @Override
    protected void onPostExecute(Object result) {
        // All three indicators are reset whichever one onPreExecute showed.
        progressBar.setVisibility(View.GONE);
        loadMoreBar.setVisibility(View.GONE);
        swipeRefresh.setRefreshing(false);
        // Only a first page (including a refresh, which is expected to use start 0) clears the
        // tables; later pages append to them.
        if (start == 0) {
            mainTable.removeAllViews();
            liveTable.removeAllViews();
            madarTable.removeAllViews();
            mahalyetTable.removeAllViews();
        }
        // The empty state needs all four lists empty; on a later page an empty result just
        // returns, leaving earlier rows in place.
        if (array_Main.isEmpty() && moubashar_array.isEmpty() && madar_array.isEmpty() && mahallyet_array.isEmpty()) {
            if (start == 0)
                noNewsTxt.setVisibility(View.VISIBLE);
            return;
        }
        // The strip is filled first, then the three row lists in the order live, madar, mahallyet.
        fillHorizontalScroll();
        fillMoubashar();
        fillMadar();
        fillMahallyet();
    }

    private void fillHorizontalScroll() {
        for (final Live_Bean_Class bean : array_Main) {
            // Inflated with mainTable as parent for layout params but not attached, so addView
            // below attaches it once.
            View item = activity.getLayoutInflater().inflate(R.layout.main_item, mainTable, false);
            ((TextView) item.findViewById(R.id.title)).setText(bean.getTitle());
            imgLoader.displayImage(bean.getUrl(), (ImageView) item.findViewById(R.id.image), options);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Headline cards open NewsDetails, while rows from fillTable open Details.
                    activity.startActivity(GlobalFunctions.detailsIntent(activity, NewsDetails.class, bean));
                }
            });
            mainTable.addView(item);
        }
    }

    private void fillMoubashar() {
        fillTable(liveTable, moubashar_array);
    }

    private void fillMahallyet() {
        fillTable(mahalyetTable, mahallyet_array);
    }

    private void fillMadar() {
        fillTable(madarTable, madar_array);
    }

    // rows of a news list, each opening its article
    private void fillTable(LinearLayout table, ArrayList<Live_Bean_Class> array) {
        // GlobalFunctions.addRow builds each row from title, date and image url and attaches it to
        // the given table, so rows append after any already present.
        for (final Live_Bean_Class bean : array) {
            GlobalFunctions.addRow(activity, table, lazyLoader, bean.getTitle(), bean.getPubDate(), bean.getUrl(),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            activity.startActivity(GlobalFunctions.detailsIntent(activity, Details.class, bean));
                        }
                    });
        }
    }
}
