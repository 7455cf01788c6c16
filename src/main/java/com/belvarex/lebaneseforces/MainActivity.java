/*
 * Drives a four-tab screen in which a row of tab views and a swipeable page pager are kept in
 * step. Each tab click moves the pager to that tab's page. Each page change, whether from a swipe
 * or a click, recolors the row so that only the tab of the selected page is highlighted. The page
 * indices 0 to 3 in onClick and the tab order in markTab must both follow the adapter's page
 * order.
 */
package com.belvarex.lebaneseforces;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvarex.lebaneseforces.utils.LazyLoader;
import com.belvarex.lebaneseforces.utils.NewsPagerAdapter;
import com.google.android.gms.analytics.Tracker;

public class MainActivity extends FragmentActivity implements View.OnClickListener{

    Activity activity = MainActivity.this;
    private ViewPager viewPager;
    private NewsPagerAdapter newsPagerAdapter;


    LazyLoader lazyLoader;

    //Google analytics Tracker to track app analytics
    public static Tracker tracker;


    LinearLayout contactUs;
    LinearLayout videos;
    LinearLayout news;
    LinearLayout photos;

    TextView listingsTextView1;
    TextView myListingsTextView2;
    TextView infoTextView3;
    TextView videostextView4;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        setUpView();
    }

    private void setUpView() {
        viewPager = (ViewPager) findViewById(R.id.pager);

        news = (LinearLayout) findViewById(R.id.news);
        photos = (LinearLayout) findViewById(R.id.photos);
        videos = (LinearLayout) findViewById(R.id.videos);
        contactUs = (LinearLayout) findViewById(R.id.contactUs);

        listingsTextView1 = (TextView) findViewById(R.id.listingsTextView1);
        myListingsTextView2 = (TextView) findViewById(R.id.myListingsTextView2);
        videostextView4 = (TextView) findViewById(R.id.videostextView4);
        infoTextView3 = (TextView) findViewById(R.id.infoTextView3);

        // The adapter gets the support fragment manager because its pages are fragments; its page
        // order fixes which index each tab maps to.
        newsPagerAdapter = new NewsPagerAdapter(this, getSupportFragmentManager());
        viewPager.setAdapter(newsPagerAdapter);

        news.setOnClickListener(this);
        photos.setOnClickListener(this);
        videos.setOnClickListener(this);
        contactUs.setOnClickListener(this);

        // The listener is added first, but ViewPager does not report its initial page through
        // onPageSelected, so page 0 is marked by hand here.
        setTab();
        markTab(0);
    }

    //mark the tab of the selected page, in the pager's order: news, photos, videos, contact us
    private void markTab(int page) {
        // The array index is the page number, so the text views' numbered names do not match their
        // positions: for example, page 2 (videos) highlights videostextView4, the third entry.
        TextView[] tabs = {listingsTextView1, myListingsTextView2, videostextView4, infoTextView3};
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setTextColor(i == page ? Color.WHITE : Color.BLACK);
            // Background resource 0 removes any background, so every tab but the selected one
            // loses the red gradient.
            tabs[i].setBackgroundResource(i == page ? R.drawable.bg_gradient_red : 0);
        }
    }

    //set the viewpager page change listener
    private void setTab() {
        // Only onPageSelected acts; it fires for swipes and for setCurrentItem calls from onClick
        // alike, so tab marking happens in one place.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int newPage) {
                markTab(newPage);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        // Views are matched by reference against the four tab layouts; any other view is ignored,
        // and tapping the tab of the page already shown leaves the pager unchanged.
        if (v == news) {
            viewPager.setCurrentItem(0);
        } else if (v == photos) {
            viewPager.setCurrentItem(1);
        } else if (v == videos) {
            viewPager.setCurrentItem(2);
        } else if (v == contactUs) {
            viewPager.setCurrentItem(3);
        }
    }
}
