/*
 * Keeps the same per-name tracker cache as the module version, but the trackers are private: each
 * helper looks up its own tracker by TrackerName, built from the context that
 * PLApplication.getAppContext() returns. Category, action and timing-label arguments are resource
 * ids, turned into text through PLApplication.getStringPL before each hit is sent. The timing
 * variable and the free-form event label are passed as plain strings.
 */
package com.qualavel.paleralabs.pushapp.PLFunctions.PLGoogleServices.PLGoogleAnalytics;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.qualavel.paleralabs.pushapp.PLFunctions.PLApplication.PLApplication;
import com.qualavel.paleralabs.pushapp.R;

import java.util.HashMap;

public class PLGoogleAnalytics {
    public enum TrackerName {
        APP_TRACKER, // Tracker used only in this app.
        GLOBAL_TRACKER,
        ECOMMERCE_TRACKER,
    }

    /**
     * Filled lazily by getTracker, one entry per TrackerName, and kept for the life of the class.
     */
    static HashMap<TrackerName, Tracker> mTrackers = null;

    synchronized private static Tracker getTracker(TrackerName trackerId) {
        if (mTrackers == null)
            mTrackers = new HashMap<>();
        if (!mTrackers.containsKey(trackerId))
        {
            Tracker t;
            GoogleAnalytics analytics = GoogleAnalytics.getInstance(PLApplication.getAppContext());
            // Only APP_TRACKER reads the app_tracker XML configuration; any other name gets a
            // tracker built from a string id.
            if (trackerId == TrackerName.APP_TRACKER)
                t = analytics.newTracker(R.xml.app_tracker);
            else if (trackerId == TrackerName.GLOBAL_TRACKER)
                t = analytics.newTracker("");
            else
                t = analytics.newTracker("");
            // Set only when the tracker is created, so each cached tracker has it on from its
            // first hit.
            t.enableAdvertisingIdCollection(true);
            mTrackers.put(trackerId, t);
        }
        return mTrackers.get(trackerId);
    }

    public static void setScreenName(TrackerName trackerId, String screenName)
    {
        getTracker(trackerId).setScreenName(screenName);
    }

    public static void clearScreenName(TrackerName trackerId)
    {
        getTracker(trackerId).setScreenName(null);
    }

    public static void eventTracker(TrackerName trackerId,  int categoryId, int actionId)
    {
        getTracker(trackerId).send(new HitBuilders.EventBuilder().setCategory(PLApplication.getStringPL(categoryId)).setAction(
                PLApplication.getStringPL(actionId)).setLabel("").build());
    }

    public static void eventTracker(TrackerName trackerId,  int categoryId, int actionId, String label)
    {
        getTracker(trackerId).send(new HitBuilders.EventBuilder().setCategory(PLApplication.getStringPL(categoryId)).setAction(
                PLApplication.getStringPL(actionId)).setLabel(label).build());
    }

    public static void timerTracker(TrackerName trackerId, int categoryId, long timingInterval, String timingName, int labelId) {
        getTracker(trackerId).send(new HitBuilders.TimingBuilder()
                .setCategory(PLApplication.getStringPL(categoryId))
                .setValue(timingInterval)
                .setVariable(timingName)
                .setLabel(PLApplication.getStringPL(labelId))
                .build());
    }

    /**
     * The screen name persists on the cached tracker, so events sent afterwards through the same
     * TrackerName carry it too, until clearScreenName.
     */
    public static void screenTracker(TrackerName trackerId, String class_name) {
        setScreenName(trackerId, class_name);
        getTracker(trackerId).send(new HitBuilders.ScreenViewBuilder().build());
    }
}
