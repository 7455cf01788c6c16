/*
 * Shows a news screen: it inflates the layout, wires three tab buttons plus swipe-to-refresh and
 * scroll listeners, then starts a GetNews_Async load into the root view. The shared field start
 * acts as a page counter. It is reset to 0 on refresh, incremented when scrolling reaches the end,
 * and passed to each new task. The field async holds the most recent task, whose status gates
 * further paging. Tab clicks change only colors, backgrounds, visibility and the flipper child,
 * and start no loading.
 */
package com.belvarex.lebaneseforces.fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.belvarex.lebaneseforces.R;
import com.belvarex.lebaneseforces.asyncs.GetNews_Async;
import com.belvarex.lebaneseforces.utils.ObservableScrollView;

public class News extends Fragment implements View.OnClickListener {

	ViewGroup root;
	LayoutInflater inflater;
	ViewFlipper mainFlipper;
	LinearLayout mainTable, madarLin, liveLin, mahalyetLin;
	RelativeLayout madarBtn, liveBtn, mahalyetBtn;
	TextView madarTxt, liveTxt, mahalyetTxt, noNewsTxt;
	boolean isLive, madar;
	/**
	 * Page index for GetNews_Async; as an int field it defaults to 0, so the first load asks for
	 * page 0.
	 */
	int start;
	ProgressBar loadMoreBar;
	ObservableScrollView scrollList;
	LinearLayout mahalyetTable, madarTable, liveTable;
	GetNews_Async async;
	Activity activity;
	SwipeRefreshLayout swipeRefresh;
	int appRaterCounter;

	public News() {

	}

	/**
	 * The context argument is unused; this returns a fresh News with no arguments bundle.
	 */
	public Fragment newInstance(Context context) {
		News newsF = new News();
		return newsF;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		root = (ViewGroup) inflater.inflate(R.layout.frag_news, container, false);
		this.inflater = inflater;
		activity = getActivity();
		setupView();
		// async is assigned here, after setupView, before any scroll callback can read its status.
		async = new GetNews_Async(activity, root, start, false);
		async.execute();
		return root;
	}

	private void setupView() {
		mainFlipper = (ViewFlipper) root.findViewById(R.id.flipper);

		madarLin = (LinearLayout) root.findViewById(R.id.madarLin);
		liveLin = (LinearLayout) root.findViewById(R.id.liveLin);
		mahalyetLin = (LinearLayout) root.findViewById(R.id.mahalyetLin);

	     scrollList = (ObservableScrollView) root.findViewById(R.id.scrollList);
	     swipeRefresh = (SwipeRefreshLayout) root.findViewById(R.id.swipeRefresh);
	     noNewsTxt = (TextView) root.findViewById(R.id.noNewsTxt);
	     loadMoreBar = (ProgressBar) root.findViewById(R.id.loadMoreBar);

		mahalyetBtn = (RelativeLayout) root.findViewById(R.id.mahalyetBtn);
		mahalyetTxt = (TextView) root.findViewById(R.id.mahalyetTxt);	 
		
		madarBtn = (RelativeLayout) root.findViewById(R.id.madarBtn);
		madarTxt = (TextView) root.findViewById(R.id.madarTxt);

		liveBtn = (RelativeLayout) root.findViewById(R.id.liveBtn);
 		liveTxt = (TextView) root.findViewById(R.id.liveTxt);

		mahalyetBtn.setOnClickListener(this);
		madarBtn.setOnClickListener(this);
		liveBtn.setOnClickListener(this);

		swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				// A refresh rewinds paging to the first page and is the only load that passes
				// true.
				start = 0;
				async = new GetNews_Async(activity, root, start, true);
				async.execute();
			}
		});
		// more news once the list is scrolled to its end
		scrollList.setScrollViewListener(new ObservableScrollView.ScrollViewListener() {
			@Override
			public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {
				// The last child's bottom is compared with the visible bottom edge (height + y).
				// For example, a bottom of 2000, a height of 800 and y of 1200 give 2000 <= 2000,
				// so the next page loads.
				View last = scrollView.getChildAt(scrollView.getChildCount() - 1);
				// Scroll events keep firing at the end, so the status check stops a new page
				// request until the latest task has finished.
				if (last.getBottom() <= scrollView.getHeight() + y && async.getStatus() == AsyncTask.Status.FINISHED) {
					start++;
					async = new GetNews_Async(activity, root, start, false);
					async.execute();
				}
			}
		});
 		
	}
 

	@Override
	public void onClick(View v) {
		// Buttons are matched by reference. The chosen tab gets white text and the red gradient,
		// while the others get black text and background resource 0, which clears it.
		if (v == mahalyetBtn) {
			mahalyetTxt.setTextColor(Color.WHITE);
			madarTxt.setTextColor(Color.BLACK);
			liveTxt.setTextColor(Color.BLACK);
			
			mahalyetBtn.setBackgroundResource(R.drawable.bg_gradient_red);
			madarBtn.setBackgroundResource(0);
			liveBtn.setBackgroundResource(0);

			mahalyetLin.setVisibility(View.VISIBLE);
			madarLin.setVisibility(View.GONE);
			liveLin.setVisibility(View.GONE);
			// The mahalyet and madar tabs both show flipper child 1, while live shows child 0.
			mainFlipper.setDisplayedChild(1);

		} else if (v == madarBtn) {
			madarTxt.setTextColor(Color.WHITE);
			mahalyetTxt.setTextColor(Color.BLACK);
			liveTxt.setTextColor(Color.BLACK);

			madarBtn.setBackgroundResource(R.drawable.bg_gradient_red);
			mahalyetBtn.setBackgroundResource(0);
			liveBtn.setBackgroundResource(0);

			madarLin.setVisibility(View.VISIBLE);
			mahalyetLin.setVisibility(View.GONE);
			liveLin.setVisibility(View.GONE);
			mainFlipper.setDisplayedChild(1);

		} else if (v == liveBtn) {
			liveTxt.setTextColor(Color.WHITE);
			madarTxt.setTextColor(Color.BLACK);
			mahalyetTxt.setTextColor(Color.BLACK);

			liveBtn.setBackgroundResource(R.drawable.bg_gradient_red);
			madarBtn.setBackgroundResource(0);
			mahalyetBtn.setBackgroundResource(0);

			liveLin.setVisibility(View.VISIBLE);

			madarLin.setVisibility(View.GONE);
			mahalyetLin.setVisibility(View.GONE);
			mainFlipper.setDisplayedChild(0);
		}
	
	}
 
	@Override
	public void onResume() {
		super.onResume();
	}

	@SuppressLint("NewApi")
	private void showRateDialog() {
	}
}
