package com.belvarex.lebaneseforces.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.ProgressBar;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class LazyLoader {

	private ConcurrentHashMap<String, Bitmap> cache;
	private File cacheDir;
	private int DefaultImag;
	private Context context;

	/**
	 * readme: 
	 * - constructor of internal caching (loads resized image)
	 * - create new HashMap
	 * - set the PhotoLoader Thread Priority
	 * - check the External Storage Directory of the Handled Context
	 */
	public LazyLoader(Activity activity, String from) {
		context = activity;
		this.from = from;

		cache = new ConcurrentHashMap<String, Bitmap>();

		photoLoaderThread.setPriority(Thread.NORM_PRIORITY - 1);
		// Make background thread low priority, to avoid affecting UI performance

		// Find the dir to save cached images
		if ((android.os.Environment.getExternalStorageState()
				.equals(StringCipher.decrypt("")))) {
			cacheDir = new File(
					android.os.Environment.getExternalStorageDirectory(),
					context.getPackageName());
		} else {
			cacheDir = context.getCacheDir();
		}

		if (!cacheDir.exists()) {
			cacheDir.mkdirs();
		}
	}
	public LazyLoader(Context context, String Url) {
		this.context = context;

		cache = new ConcurrentHashMap<String, Bitmap>();

		photoLoaderThread.setPriority(Thread.NORM_PRIORITY - 1);
		// Make background thread low priority, to avoid affecting UI performance

		// Find the dir to save cached images
		if ((android.os.Environment.getExternalStorageState()
				.equals(StringCipher.decryptString("")))) {
			cacheDir = new File(
					android.os.Environment.getExternalStorageDirectory(),
					context.getPackageName());
		} else {
			cacheDir = context.getCacheDir();
		}

		if (!cacheDir.exists()) {
			cacheDir.mkdirs();
		}
	}
	float percentage;
	/**
	 * readme: 
	 * - retrieving the cached images in cache stack
	 * - check the existence in cache stack HashMap
	 * - delay loading if needed
	 */
	public void DisplayImage(String url, Activity activity, ImageView imageView, float percentage) {
		imageView.setTag(url);
		if (cache.containsKey(url))
			imageView.setImageBitmap(cache.get(url));
		else {
			imageView.setImageResource(DefaultImag);
			queuePhoto(url, activity, imageView, percentage);

			ViewGroup ref = ((ViewGroup) imageView.getParent());

			for (int i = 0; i < ref.getChildCount(); i++) {
				if (ref.getChildAt(i) instanceof ProgressBar)
					ref.getChildAt(i).setVisibility(View.VISIBLE);
				if (ref.getChildAt(i) instanceof ImageView) {
					if (ref.getChildAt(i).getTag() == null) {
						ref.getChildAt(i).setVisibility(View.GONE);
					}
				}
			}
		}
	}

	/**
	 * readme: 
	 * - clean caching for each imageView
	 * - add the handle photo data structure
	 * - notify the all threads
	 * - check the status of thread and start it
	 */
	private void queuePhoto(String url, Activity activity, ImageView imageView, float percentage) {
		// This ImageView might have been used for other images, so we clear
		// the queue of old tasks before starting.

		photosQueue.Clean(imageView);

		PhotoToLoad p = new PhotoToLoad(url, imageView, percentage);

		synchronized (photosQueue.photosToLoad) {
			photosQueue.photosToLoad.add(p);
			photosQueue.photosToLoad.notifyAll();
		}

		// start thread if it's not started yet
		if (photoLoaderThread.getState() == Thread.State.NEW)
			photoLoaderThread.start();
	}

	/**
	 * readme: 
	 * - retrieving the file name from url
	 * - decode the stored image
	 * - resize the image according to configuration
	 */
	private Bitmap getBitmap(String url) {
		Bitmap bitmap = null;
		try {
			String filename = String.valueOf(url.hashCode());
			File f = new File(cacheDir, filename);

			// Is the bitmap in our cache?
			bitmap = decodeFile(f);

			if (bitmap != null)
				return bitmap;

			// Nope, have to download it
			InputStream is = new URL(url).openStream();
			OutputStream os = new FileOutputStream(f);
			try {
				CopyStream(is, os);
			} catch (IOException ex) {
				// a download cut short leaves no part of the file in the cache
				f.delete();
				throw ex;
			} finally {
				is.close();
				os.close();
			}
			bitmap = decodeFile(f);
		} catch (Exception ex) {
		}
		return bitmap;
	}

	/**
	 * readme: 
	 * - resize bitmap for allocating the required size of screen
	 */
	private Bitmap decodeFile(File f) {
		Bitmap b;
		try {
			// decode image size
			BitmapFactory.Options o = new BitmapFactory.Options();
			o.inJustDecodeBounds = true;
			FileInputStream bounds = new FileInputStream(f);
			BitmapFactory.decodeStream(bounds, null, o);
			bounds.close();

			final int REQUIRED_SIZE = (int)(percentage * GlobalFunctions.getScreenWidth(context));

			FileInputStream in = new FileInputStream(f);
			Bitmap bm = BitmapFactory.decodeStream(in);
			in.close();
			int newWidth = REQUIRED_SIZE;
        	int height = (bm.getHeight()* newWidth)/bm.getWidth();
			b = Bitmap.createScaledBitmap(bm, newWidth, height, false);
			
			// at the required width the scaled bitmap is bm itself
			if (b != bm)
				bm.recycle();
		} catch (Exception e) {
			b = null;
		}

		return b;
	}

	/**
	 * Queue of photos waiting to be loaded.
	 */
	PhotosQueue photosQueue = new PhotosQueue();

	/**
	 * readme: 
	 * - photo tasks queue
	 */
	class PhotosQueue {
		private Queue<PhotoToLoad> photosToLoad = new LinkedList<PhotoToLoad>();
		/**
		 * readme: 
		 * - removes the pending tasks of the given image view
		 */
		public void Clean(ImageView image) {
			synchronized (photosToLoad) {
				Iterator<PhotoToLoad> iterator = photosToLoad.iterator();
				while (iterator.hasNext()) {
					if (iterator.next().imageView == image)
						iterator.remove();
				}
			}
		}
	}

	/**
	 * Background thread that loads the queued photos.
	 */
	PhotosLoader photoLoaderThread = new PhotosLoader();

	/**
	 * readme: 
	 * - loads queued photos one by one until interrupted
	 * 
	 */
	class PhotosLoader extends Thread {
		@Override
		public void run() {
			try {
				while (true) {
					// thread waits until there are images in the queue to be retrieved
					synchronized (photosQueue.photosToLoad) {
						if (photosQueue.photosToLoad.size() == 0)
							photosQueue.photosToLoad.wait();
					}

					if (photosQueue.photosToLoad.size() != 0) {
						PhotoToLoad photoToLoad;
						synchronized (photosQueue.photosToLoad) {
							photoToLoad = photosQueue.photosToLoad.poll();
						}
						// a photo that fails leaves the loader running for the next ones
						try {
							percentage = photoToLoad.percentage;
							Bitmap bmp = getBitmap(photoToLoad.url);
							
							if(bmp != null) {
								cache.put(photoToLoad.url, bmp);
							}

							Object tag = photoToLoad.imageView.getTag();

							// Dont set if the View has been recycled and pointed to another url
							if (tag != null	&& ((String) tag).equals(photoToLoad.url)) {
								BitmapDisplayer bd = new BitmapDisplayer(bmp,
										photoToLoad.imageView);
								Activity a = (Activity) photoToLoad.imageView.getContext();
								a.runOnUiThread(bd);
							}
						} catch (Exception e) {
							e.printStackTrace();
						}

					}
					if (Thread.interrupted())
						break;
				}
			} catch (Exception e) {
			}
		}
	}

	/**
	 * readme: 
	 * - encapsulating url, imageView variable for photo loading
	 */
	private class PhotoToLoad {
		public String url;
		public ImageView imageView;
		float percentage;
		
		public PhotoToLoad(String u, ImageView i, float percentage) {
			this.url = u;
			this.imageView = i;
			this.percentage = percentage;
		}
	}

	/**
	 * readme: 
	 * - displays the loaded image on the UI thread
	 */
	class BitmapDisplayer implements Runnable {
		Bitmap bitmap;
		ImageView imageView;

		public BitmapDisplayer(Bitmap b, ImageView i) {
			bitmap = b;
			imageView = i;
		}

		@Override
		public void run() {

			if (bitmap != null) {
				AlphaAnimation fadeIn = new AlphaAnimation(0.0f , 1.0f ) ;
				fadeIn.setDuration(1000);
				imageView.startAnimation(fadeIn);
				imageView.setImageBitmap(bitmap);
				
				if(imageView.getParent() != null){
					ViewGroup ref = ((ViewGroup) imageView.getParent());
					
					for (int i = 0; i < ref.getChildCount(); i++) {
						if(ref.getChildAt(i) instanceof ProgressBar) 
							ref.getChildAt(i).setVisibility(View.GONE);
					}
				}
			}
			else {
				if (imageView.getParent() != null) {
					ViewGroup ref = ((ViewGroup) imageView.getParent());
					
					for (int i = 0; i < ref.getChildCount(); i++) {
						if(ref.getChildAt(i) instanceof ProgressBar) 
							ref.getChildAt(i).setVisibility(View.GONE);
						if(ref.getChildAt(i) instanceof ImageView) 
							if (!ref.getChildAt(i).equals(imageView)) 
								ref.getChildAt(i).setVisibility(View.VISIBLE);
					}
				}
			}
		}
	}

	/**
	 * readme: 
	 * - stop PhotoLoader Thread
	 */
	public void stopThread() {
		photoLoaderThread.interrupt();
	}

	/**
	 * readme: 
	 * - clear memory cache and the cached files
	 */
	public void clearCache() {
		cache.clear();
		File[] files = cacheDir.listFiles();
		for (File f : files)
			f.delete();
	}

	/**
	 * readme: 
	 * - for image that is deleted
	 */
	public void cleanImage(ImageView image) {
		photosQueue.Clean(image);
	}

	/**
	 * readme: 
	 * - recycles the cached bitmaps
	 */
	public void Recycle() {
		if (cache == null)
			return;
		Set<String> set = cache.keySet();
		for (String string : set) {
			if (cache.get(string) != null) {
				cache.get(string).recycle();
				cache.remove(string);
			}
		}
		System.gc();
	}

	/**
	 * readme: 
	 * - convertion of Streams from input to output
	 * - managing IO Exception
	 */
	private void CopyStream(InputStream is, OutputStream os) throws IOException {
		final int buffer_size = 1024;
		int count;
		try {
			byte[] bytes = new byte[buffer_size];
			for (;;) {
				count = is.read(bytes, 0, buffer_size);
				if (count == -1)
					break;
				os.write(bytes, 0, count);
			}
		} catch (Exception ex) {
			ex.printStackTrace(); // just in case
			throw ex;
		}
	}

	/**
	 * readme: 
	 * - accessing to asset images folder / file
	 * - import desired image name and the context
	 */
	public InputStream getBitmapFromAsset(String strName, Context context) {
		AssetManager assetManager = context.getAssets();

		InputStream istr = null;
		try {
			istr = assetManager.open(StringCipher.decrypt("") + strName);
		} catch (IOException e) {
			e.printStackTrace();
		}

		return istr;
	}
	public void setDefaultImage(int resId){
		DefaultImag = resId;
	}
	String from;
	public boolean containsImage(Bitmap bitmap){
	return cache.containsValue(bitmap);
	}
}
