/*
 * Downloads the image at a URL in the background and shows it in the given ImageView, with a
 * progress dialog up and the view hidden while it loads. onPreExecute runs first on the UI thread,
 * doInBackground fills the bitmap field off that thread, and onPostExecute dismisses the dialog
 * and shows the view again.
 */
package com.belvarex.lebaneseforces;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ImageView;

import com.belvarex.lebaneseforces.utils.GlobalFunctions;

import java.io.InputStream;
import java.net.URL;

public class ViewLargeImageAsync extends AsyncTask<Object, Object, Object> {

	Activity activity;
	String img;
	ImageView imageView;
	ProgressDialog dialog;
	Bitmap bitmap;

	public ViewLargeImageAsync(Activity activ, String img, ImageView imageView) {
		activity = activ;
		this.img = img;
		this.imageView = imageView;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		try {
			dialog = GlobalFunctions.ProgressDialog(activity);
			if (!GlobalFunctions.CheckNetwork(activity))
				GlobalFunctions.retryDialog(activity, this);
			imageView.setVisibility(View.GONE);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected Object doInBackground(Object... params) {
		try {
			URL url = new URL(img);
			InputStream in = url.openStream();
			try {
				bitmap = BitmapFactory.decodeStream(in);
			} finally {
				in.close();
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return null;
	}

	@Override
	protected void onPostExecute(Object result) {
		super.onPostExecute(result);
		try {
			dialog.dismiss();
			// If the download or decode failed, bitmap is still null and the view becomes visible
			// with no image.
			imageView.setImageBitmap(bitmap);
			imageView.setVisibility(View.VISIBLE);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
