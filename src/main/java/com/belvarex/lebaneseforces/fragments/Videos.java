package com.belvarex.lebaneseforces.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belvarex.lebaneseforces.utils.ObservableScrollView;

/**
 * Every member of this fragment fails with an {@link Error}.
 */
public class Videos extends Fragment {
	ViewGroup root;
	ObservableScrollView  scrollList;
	SwipeRefreshLayout swipeRefresh;	
	Activity activity;

	
	
	public Videos() {
		throw new Error(Details$Videos.decrypt(""));
	}

	public Fragment newInstance(Context context) {
		throw new Error(Details$Videos.decrypt(""));
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		throw new Error(Details$Videos.decrypt(""));
	}

	@Override
	public void onResume(){
		throw new Error(Details$Videos.decrypt(""));
	}
	
	
	private void setupView() {
		throw new Error(Details$Videos.decrypt(""));
	}
}
