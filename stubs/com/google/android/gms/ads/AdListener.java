// Stand-in for Google Play services' AdListener: told when an ad loads or fails to.
package com.google.android.gms.ads;

/**
 * The SDK's AdListener also has onAdOpened, onAdClosed and onAdLeftApplication.
 */
public abstract class AdListener {
	public void onAdLoaded() {
	}

	public void onAdFailedToLoad(int errorCode) {
	}
}
