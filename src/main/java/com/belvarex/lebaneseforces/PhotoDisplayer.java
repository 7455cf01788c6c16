/*
 * Shows a grid of photos read from a feed whose address arrives in the launching intent. onCreate
 * reads that address, builds a LazyLoader and starts GridViewImages_Async. The task shows a
 * progress dialog, parses the feed off the main thread into arrayDisplayer, then binds that list
 * to the grid through a GridViewAdapter. The loader is recycled when the activity is destroyed.
 */
package com.belvarex.lebaneseforces;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.GridView;

import com.belvarex.lebaneseforces.beans.PhotoDisplayerBean;
import com.belvarex.lebaneseforces.handlers.PhotoDisplayerHandler;
import com.belvarex.lebaneseforces.utils.GlobVars;
import com.belvarex.lebaneseforces.utils.GlobalFunctions;
import com.belvarex.lebaneseforces.utils.GridViewAdapter;
import com.belvarex.lebaneseforces.utils.LazyLoader;

import java.util.ArrayList;

public class PhotoDisplayer extends Activity {
	/**
	 * Starts empty so the adapter still gets a list when parsing fails; a successful parse
	 * replaces it with the handler's list.
	 */
	ArrayList<PhotoDisplayerBean> arrayDisplayer = new ArrayList<PhotoDisplayerBean>();
	private GridViewAdapter customGridAdapter;
	GridView gridView;
	public LazyLoader lazyLoader;
	String photosLink;
	ProgressDialog dialog;
	PhotoDisplayer activity=this;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.photo_displayer);
		photosLink = getIntent().getStringExtra(GlobVars.TO_PHOTO_DISPLAYER_KEY);
		lazyLoader = new LazyLoader(activity, "");
		setupView();
	}

	private void setupView(){
		gridView = (GridView) findViewById(R.id.gridView);
		// Runs after gridView is looked up, because onPostExecute sets the adapter on it.
		new GridViewImages_Async().execute();
	}
	@Override	
	protected void onResume() {
		super.onResume();
	}	

	@Override
	protected void onDestroy() {
		super.onDestroy();
		lazyLoader.Recycle();
	}

	class GridViewImages_Async extends AsyncTask<Object, Object, Object> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			try {
				// Kept in a field so onPostExecute can dismiss it once loading ends.
				dialog=GlobalFunctions.ProgressDialog(activity);
				if(!GlobalFunctions.CheckNetwork(activity))
					GlobalFunctions.retryDialog(activity, this);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		@Override
		protected Object doInBackground(Object... params) {
			try {
				PhotoDisplayerHandler photoDisplayerHandler=new PhotoDisplayerHandler();
				GlobalFunctions.parseFeed(photosLink, photoDisplayerHandler);
				// Reached only if parseFeed returns without throwing; otherwise the earlier empty
				// list stays in place.
				arrayDisplayer=photoDisplayerHandler.arrayDisplayer;
			} catch (Exception e) {

				e.printStackTrace();
			}
			return null;
		}
		@Override
		protected void onPostExecute(Object result) {
			dialog.dismiss();
			// Built on the main thread in onPostExecute, after doInBackground has filled
			// arrayDisplayer.
			customGridAdapter = new GridViewAdapter(activity, R.layout.grid_item, arrayDisplayer);
			gridView.setAdapter(customGridAdapter);
		}
	}
}
