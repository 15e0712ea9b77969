/*
 * Hands out one Google Analytics tracker per TrackerName, created lazily and cached in a static
 * map. Static helpers send event, timing and screen-view hits through a tracker that the caller
 * passes in. Callers get a tracker from getTracker first and hand it on, since the helpers act
 * only on the Tracker they are given.
 */
package com.module.palmeralabs.plgoogleservices.PLGoogleAnalytics;

import android.content.Context;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.module.palmeralabs.plgoogleservices.R;

import java.util.HashMap;

public class PLGoogleAnalytics {
    public enum TrackerName {
        APP_TRACKER, // Tracker used only in this app.
        GLOBAL_TRACKER,
        ECOMMERCE_TRACKER,
    }

    /**
     * Created on the first getTracker call, under the class lock that getTracker holds.
     */
    static HashMap<TrackerName, Tracker> mTrackers = null;

    synchronized public static Tracker getTracker(Context c, TrackerName trackerId)
    {
        if (mTrackers == null)
            mTrackers = new HashMap<>();
        if (!mTrackers.containsKey(trackerId))
        {
            Tracker t;
            // Passing the application context keeps the cached trackers from holding on to the
            // caller's context.
            GoogleAnalytics analytics = GoogleAnalytics.getInstance(c.getApplicationContext());
            // APP_TRACKER is configured from the app_tracker XML resource; the other two names are
            // built from a string id instead.
            if (trackerId == TrackerName.APP_TRACKER)
                t = analytics.newTracker(R.xml.app_tracker);
            else if (trackerId == TrackerName.GLOBAL_TRACKER)
                t = analytics.newTracker("");
            else
                t = analytics.newTracker("");
            // Enabled once per tracker, when it is first created; later calls return the cached
            // instance unchanged.
            t.enableAdvertisingIdCollection(true);
            mTrackers.put(trackerId, t);
        }
        return mTrackers.get(trackerId);
    }

    public static void setScreenName(Tracker t, TrackerName trackerId, String screenName)
    {
        t.setScreenName(screenName);
    }

    public static void clearScreenName(Tracker t, TrackerName trackerId)
    {
        t.setScreenName(null);
    }

    public static void eventTracker(Tracker t, TrackerName trackerId,  String categoryId, String actionId)
    {
        t.send(new HitBuilders.EventBuilder().setCategory(categoryId).setAction(actionId)
                .setLabel("").build());
    }

    public static void eventTracker(Tracker t, TrackerName trackerId,  String categoryId, String actionId, String label)
    {
        t.send(new HitBuilders.EventBuilder().setCategory(categoryId).setAction(actionId)
                .setLabel(label).build());
    }

    public static void timerTracker(Tracker t, TrackerName trackerId, String categoryId, long timingInterval, String timingName, String labelId) {
        t.send(new HitBuilders.TimingBuilder()
                .setCategory(categoryId)
                .setValue(timingInterval)
                .setVariable(timingName)
                .setLabel(labelId)
                .build());
    }

    /**
     * The screen name stays set on the tracker, so later hits sent through it carry that name
     * until clearScreenName.
     */
    public static void screenTracker(Tracker t, TrackerName trackerId, String class_name) {
        setScreenName(t, trackerId, class_name);
        t.send(new HitBuilders.ScreenViewBuilder().build());
    }
}
