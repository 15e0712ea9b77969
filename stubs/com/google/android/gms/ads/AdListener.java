// Stand-in for Google Play services (ads), which no registry here serves: called members only.
package com.google.android.gms.ads;

/**
 * Told when an ad has loaded, failed to load or been closed.
 */
public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdClosed() {
    }
}
