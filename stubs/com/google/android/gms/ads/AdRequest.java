// Stand-in for Google Play services' AdRequest: an empty request, as no ad server is reached here.
package com.google.android.gms.ads;

public class AdRequest {
	/**
	 * A Builder with no options here, such as the SDK's addTestDevice.
	 */
	public static class Builder {
		public AdRequest build() {
			return new AdRequest();
		}
	}
}
