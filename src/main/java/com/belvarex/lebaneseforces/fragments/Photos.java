/*
 * Shows photos in a fragment that inflates the frag_multimedia layout and hands its root view to
 * GetPhotos_Async. The task is started once when the view is created and again on each
 * pull-to-refresh gesture, with the third argument false for the first load and true for
 * refreshes.
 */
package com.belvarex.lebaneseforces.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belvarex.lebaneseforces.R;
import com.belvarex.lebaneseforces.asyncs.GetPhotos_Async;
import com.belvarex.lebaneseforces.utils.ObservableScrollView;

public class Photos extends Fragment {
	ViewGroup root;
	ObservableScrollView  scrollList;
	SwipeRefreshLayout swipeRefresh;
	Activity activity;
	public Photos() {
	}

	public Fragment newInstance(Context context) {
		Photos photosF = new Photos();
		return photosF;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		root = (ViewGroup) inflater.inflate(R.layout.frag_multimedia, container, false);
		// Must be set before setupView, which passes this activity to every task it starts.
		activity = getActivity();
		setupView();
		return root;
	}
	
	@Override
	public void onResume(){
		super.onResume();
	}
	
	
	private void setupView() {
		scrollList = (ObservableScrollView) root.findViewById(R.id.scrollList);
		swipeRefresh = (SwipeRefreshLayout) root.findViewById(R.id.swipeRefresh);
		new GetPhotos_Async(activity, root, false).execute();

		swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				// A new task is built on each refresh because an AsyncTask instance can be
				// executed only once.
				new GetPhotos_Async(activity, root, true).execute();
			}
		});
	}

}
