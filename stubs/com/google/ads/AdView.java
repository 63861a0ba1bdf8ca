/* Stand-in for the ad service (com.google.ads), which no registry serves: it shows no ad. */
package com.google.ads;

import android.app.Activity;
import android.util.Log;
import android.view.View;

/** A banner that stays empty; each request is logged under the tag "Ads". */
public class AdView extends View implements Ad {
	private final String adUnitId;

	public AdView(Activity activity, AdSize size, String adUnitId) {
		super(activity);
		this.adUnitId = adUnitId;
	}

	public void loadAd(AdRequest request) {
		Log.i("Ads", "banner " + adUnitId + ": no ad served");
	}

	/**
	 * Does nothing, unlike the service's destroy, which releases the banner.
	 */
	public void destroy() {
	}

	/** With no ad to show, the banner takes no room. */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(0, 0);
	}
}
