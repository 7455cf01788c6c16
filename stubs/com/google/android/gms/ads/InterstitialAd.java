// Stand-in for Google Play services' InterstitialAd: no ad server is reached here, so no ad ever
// loads; every request ends in onAdFailedToLoad and show() has nothing to show.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {
	public static final int ERROR_CODE_NO_FILL = 3;
	private AdListener adListener;

	/**
	 * There is no setAdUnitId here, while the SDK requires one to be set before loadAd.
	 */
	public InterstitialAd(Context context) {
	}

	public void setAdListener(AdListener listener) {
		adListener = listener;
	}

	public void loadAd(AdRequest request) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (adListener != null)
					adListener.onAdFailedToLoad(ERROR_CODE_NO_FILL);
			}
		});
	}

	public boolean isLoaded() {
		return false;
	}

	public void show() {
	}
}
