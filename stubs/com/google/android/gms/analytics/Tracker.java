// Stand-in for Google Play services (analytics), which no registry here serves: called members only.
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.Map;

/**
 * Sends hits: each one is written to the log with the tracking id and the current screen name.
 */
public class Tracker {
    private final String trackingId;
    private String screenName;
    private boolean advertisingIdCollection;

    Tracker(String trackingId) {
        this.trackingId = trackingId;
    }

    public void enableAdvertisingIdCollection(boolean enabled) {
        advertisingIdCollection = enabled;
    }

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    public void send(Map<String, String> hit) {
        // Nothing is sent over the network, unlike the real Tracker.
        Log.i("Tracker", "hit " + hit + " screen=" + screenName + " tid=" + trackingId + " adid=" + advertisingIdCollection);
    }
}
