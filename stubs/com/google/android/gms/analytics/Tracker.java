// Stand-in for Google Play services' analytics Tracker: the type alone, as the app only declares it.
package com.google.android.gms.analytics;

/**
 * Has none of the SDK Tracker's methods, such as send.
 */
public class Tracker {
}
