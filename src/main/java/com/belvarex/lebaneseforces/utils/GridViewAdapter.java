/*
 * Binds each grid cell to a photo's title and its first big-photo URL, loading the image through
 * the activity's shared lazy loader. Tapping a cell starts an async task that shows that URL in
 * the activity's large image view. The loader and large view are taken from the activity once, in
 * the constructor.
 */
package com.belvarex.lebaneseforces.utils;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvarex.lebaneseforces.PhotoDisplayer;
import com.belvarex.lebaneseforces.R;
import com.belvarex.lebaneseforces.ViewLargeImageAsync;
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
        super(activity, layoutResourceId, data);
        this.activity = activity;
        this.layoutResourceId = layoutResourceId;
        this.data = data;
        imageLoader = activity.lazyLoader;
        // Looked up once here, so the activity's layout must already be set when the adapter is
        // built.
        largeImg = (ImageView) activity.findViewById(R.id.largeImg);
    }

    class ViewHolder {
        ImageView image;

        TextView imageTitle;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        ViewHolder holder;
        // Only freshly inflated rows get a new holder; recycled rows reuse the one in their tag.
        if (row == null) {
            row = LayoutInflater.from(activity).inflate(layoutResourceId, parent, false);
            holder = new ViewHolder();
            holder.image = (ImageView) row.findViewById(R.id.image);
            holder.imageTitle = (TextView) row.findViewById(R.id.title);
            row.setTag(holder);
        } else {
            holder = (ViewHolder) row.getTag();
        }
        PhotoDisplayerBean bean = data.get(position);
        // Each bean needs at least one big-photo entry, or this lookup fails.
        final String url = bean.getPhotoUrlBig().get(0).getUrlBig();
        holder.imageTitle.setText(bean.getPhotoTitle());
        imageLoader.DisplayImage(url, activity, holder.image, 0.3f);
        // The listener is reset on every bind, so a recycled row opens its current position's URL.
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                img = url;
                new ViewLargeImageAsync(activity, img, largeImg).execute();
            }
        });
        return row;
    }
}
