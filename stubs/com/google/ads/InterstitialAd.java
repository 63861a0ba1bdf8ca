/* Stand-in for the ad service (com.google.ads), which no registry serves: it shows no ad. */
package com.google.ads;

import android.app.Activity;
import android.util.Log;

/** An interstitial that never loads, so its listener is never told of an ad. */
public class InterstitialAd implements Ad {
	private final String adUnitId;

	public InterstitialAd(Activity activity, String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void loadAd(AdRequest request) {
		Log.i("Ads", "interstitial " + adUnitId + ": no ad served");
	}

	public void setAdListener(AdListener listener) {
	}

	/**
	 * Does nothing, unlike the service's show, which displays a loaded interstitial.
	 */
	public void show() {
	}
}
