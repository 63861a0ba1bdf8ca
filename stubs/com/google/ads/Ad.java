/* Stand-in for the ad service (com.google.ads), which no registry serves: it shows no ad. */
package com.google.ads;

/**
 * Declares no methods, unlike the service's Ad, which declares loadAd, isReady, setAdListener and
 * stopLoading.
 */
public interface Ad {
}
