package com.belvarex.lebaneseforces;

import android.app.Activity;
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
        throw new Error(SetupStringDecryptor.decrypt(""));
    }

    private void setUpView() {
        throw new Error(SetupStringDecryptor.decrypt(""));
    }

    //set the viewpager page change listener
    private void setTab() {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int newPage) {
                throw new Error(PageStringDecryptor.decrypt(""));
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
        throw new Error(ClickStringDecryptor.decrypt(""));
    }
}
