/*
 * Loads three photo album lists in the background and shows each as rows in its own table on the
 * given screen. The constructor looks up all views from root once. onPreExecute shows a loading
 * indicator and checks connectivity, and doInBackground fills the three list fields. onPostExecute
 * then runs on the UI thread and clears and refills the tables from those fields. Tapping a row
 * starts PhotoDisplayer with that album's link.
 */
package com.belvarex.lebaneseforces.asyncs;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import com.belvarex.lebaneseforces.PhotoDisplayer;
import com.belvarex.lebaneseforces.R;
import com.belvarex.lebaneseforces.beans.Live_Bean_Class;
import com.belvarex.lebaneseforces.handlers.LiveHandler;
import com.belvarex.lebaneseforces.utils.GlobVars;
import com.belvarex.lebaneseforces.utils.GlobalFunctions;
import com.belvarex.lebaneseforces.utils.LazyLoader;

import java.util.ArrayList;

public class GetPhotos_Async extends AsyncTask<Object, Object, Object> {
    /**
     * Like the other two lists, this is written in doInBackground and read only in onPostExecute,
     * and AsyncTask makes the background writes visible to the UI thread.
     */
    private ArrayList<Live_Bean_Class> photos_news_array;

    private ArrayList<Live_Bean_Class> photos_hasryan_array;
    private ArrayList<Live_Bean_Class> photos_sport_array;

    Activity activity;
    View root;
    /**
     * Chooses the indicator: true uses the pull-to-refresh spinner, false the full progress
     * layout.
     */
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
        this.activity = activity;
        this.root = root;
        this.isRefresh = isRefresh;
        lazyLoader = new LazyLoader(activity, "");
        swipeRefresh = (SwipeRefreshLayout) root.findViewById(R.id.swipeRefresh);
        akhbar = (TextView) root.findViewById(R.id.akhbar);
        riyadah = (TextView) root.findViewById(R.id.riyadah);
        hasriyan = (TextView) root.findViewById(R.id.hasriyan);
        hasriyanTable = (TableLayout) root.findViewById(R.id.hasriyanTable);
        riyadaTable = (TableLayout) root.findViewById(R.id.riyadaTable);
        akhbarTable = (TableLayout) root.findViewById(R.id.akhbarTable);
        progressBar = (RelativeLayout) root.findViewById(R.id.progressBar);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // A refresh already has the list on screen, so only the swipe spinner is shown instead of
        // covering the content.
        if (isRefresh)
            swipeRefresh.setRefreshing(true);
        else
            progressBar.setVisibility(View.VISIBLE);
        // An exception from the check or the dialog is only printed and does not stop the task.
        try {
            if (!GlobalFunctions.CheckNetwork(activity))
                GlobalFunctions.retryDialog(activity, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected Object doInBackground(Object... params) {
        // The three reads run one after another on the worker thread, so the total wait is their
        // sum.
        photos_news_array = LiveHandler.read(GlobVars.multimedia_Photo_News);
        photos_sport_array = LiveHandler.read(GlobVars.multimedia_Photo_Sports);
        photos_hasryan_array = LiveHandler.read(GlobVars.multimedia_Photo_hasriyan);
        return null;
    }

    @Override
    protected void onPostExecute(Object o) {
        // Both indicators are reset whichever one was shown, so neither stays on.
        progressBar.setVisibility(View.GONE);
        swipeRefresh.setRefreshing(false);
        // Clearing first keeps a refresh from appending duplicate rows below the old ones.
        akhbarTable.removeAllViews();
        riyadaTable.removeAllViews();
        hasriyanTable.removeAllViews();
        fillPhotosNews();
        fillPhotosSports();
        fillPhotosHasryan();
    }

    private void fillPhotosHasryan() {
        fillTable(hasriyanTable, photos_hasryan_array);
    }

    private void fillPhotosSports() {
        fillTable(riyadaTable, photos_sport_array);
    }

    private void fillPhotosNews() {
        fillTable(akhbarTable, photos_news_array);
    }

    // rows of an album list, each opening its photos
    private void fillTable(TableLayout table, ArrayList<Live_Bean_Class> array) {
        // An empty list leaves the table empty. Each listener captures its own final bean, so a
        // tap opens that row's link and not the last row's.
        for (final Live_Bean_Class bean : array) {
            GlobalFunctions.addRow(activity, table, lazyLoader, bean.getTitle(), bean.getPubDate(), bean.getUrl(),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The owning activity is the launch context, so the viewer opens on
                            // top of the screen holding these tables.
                            Intent intent = new Intent(activity, PhotoDisplayer.class);
                            intent.putExtra(GlobVars.TO_PHOTO_DISPLAYER_KEY, bean.getLink());
                            activity.startActivity(intent);
                        }
                    });
        }
    }
}
