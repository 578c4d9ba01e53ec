// Stand-in for the ad service's banner view: it shows no ad and fetches nothing.
// loadAd only tells the listener, a moment later as the service does, that a (blank) ad has loaded.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

/**
 * Extends View, while the library's AdView is a ViewGroup that holds the ad.
 */
public class AdView extends View {

	private AdListener mListener;

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void loadAd(AdRequest request) {
		// The request is ignored and loading never fails, unlike the library's AdView, which
		// fetches over the network and can report a failed load.
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (mListener != null) {
					mListener.onAdLoaded();
				}
			}
		});
	}

	public void setAdListener(AdListener listener) {
		mListener = listener;
	}
}
