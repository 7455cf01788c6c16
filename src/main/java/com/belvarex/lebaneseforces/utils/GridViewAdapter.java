package com.belvarex.lebaneseforces.utils;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvarex.lebaneseforces.PhotoDisplayer;
import com.belvarex.lebaneseforces.beans.PhotoDisplayerBean;

import java.util.ArrayList;

public class GridViewAdapter extends ArrayAdapter {
    private int layoutResourceId;
    private PhotoDisplayer activity;
    private ArrayList<PhotoDisplayerBean> data;
    LazyLoader imageLoader;
    ImageView largeImg;
    String img;

    public GridViewAdapter(PhotoDisplayer activity, int layoutResourceId, ArrayList<PhotoDisplayerBean> data) {
        // The argument throws before the superclass constructor runs.
        super(unsupported(), 0);
    }

    // This adapter cannot be constructed; the call always throws.
    private static Context unsupported() {
        throw new Error(StringCipher.decrypt(""));
    }

    class ViewHolder {
        ImageView image;

        TextView imageTitle;

        ViewHolder() {
            throw new Error(StringCipher.decrypt(""));
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        throw new Error(StringCipher.decrypt(""));
    }
}
