/* Stand-in for the ad service (com.google.ads), which no registry serves: it shows no ad. */
package com.google.ads;

public class AdSize {
	/**
	 * Has no dimensions, unlike the service's BANNER, which is 320 by 50.
	 */
	public static final AdSize BANNER = new AdSize();
}
