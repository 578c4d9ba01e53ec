// Stand-in for the ad service's listener: apps override what they need.
package com.google.android.gms.ads;

/**
 * The library's AdListener is abstract and has more callbacks; here only onAdLoaded exists.
 */
public class AdListener {

	public void onAdLoaded() {
	}
}
