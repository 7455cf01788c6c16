/*
 * Supplies the pager's four tabs: getItem maps positions 0 to 3 to the news, photos, videos and
 * contact screens by calling newInstance with the stored context on instances held by the adapter.
 */
package com.belvarex.lebaneseforces.utils;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.belvarex.lebaneseforces.ContactUs;
import com.belvarex.lebaneseforces.fragments.News;
import com.belvarex.lebaneseforces.fragments.Photos;
import com.belvarex.lebaneseforces.fragments.Videos;

/**
 *         contains every tab of the category of tabs
 * 
 */

public class NewsPagerAdapter extends FragmentPagerAdapter {

    News news = new News();
    Photos photos = new Photos();
    Videos videos = new Videos();
    ContactUs contactus = new ContactUs();

    private Context _context;

    public NewsPagerAdapter(Context context, FragmentManager fm) {
        super(fm);
        this._context = context;
    }

    @Override
    public Fragment getItem(int position) {

        // A blank page, returned only for a position outside 0 to 3.
        Fragment f = new Fragment();
        switch (position) {
            case 0:
                f = news.newInstance(_context);
                break;
            case 1:
                f = photos.newInstance(_context);
                break;
            case 2:
                f = videos.newInstance(_context);
                break;
            case 3:
                f = contactus.newInstance(_context);
                break;
        }

        return f;
    }

    @Override
    public int getCount() {
        // Must match the cases in getItem; a higher count without a new case yields blank pages.
        return 4;
    }
}
