/*
 * Follows the app after a set is done: the rest countdown, leaving it, the screen shown when a day
 * is done, the buttons for sibling apps, and the end and reset of a plan. Timed steps sleep in
 * real time and then run the main looper's queued work. Exits are caught by exitStatusOf, which
 * reports the status asked for.
 */
package com.qualavel.paleralabs.pushapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.qualavel.paleralabs.pushapp.activities.MainActivityNavigation;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.List;

public class RestAndDayDoneTest extends AppTestBase {

    private static final String pullups = "com.qualavel.palmeralabs.pullups";
    private static final String situps = "com.qualavel.palmeralabs.situps";

    /**
     * Sleeps in real time, then runs whatever the main looper has queued, so timed work posted
     * meanwhile takes effect.
     */
    private static void waitSeconds(double seconds) throws InterruptedException {
        Thread.sleep((long) (seconds * 1000));
        idle();
    }

    @Test
    public void theRestCountsDownFreezesOnPauseAndRingsIntoTheNextSet() throws Exception {
        // The device plays any media it is given.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(400, 0));
        final List<ShadowMediaPlayer> players = new ArrayList<>();
        // Collects every player created, to prove none plays while paused and exactly one rings at
        // the end.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        // The controller is kept so the activity can be paused and resumed mid-rest.
        ActivityController<MainActivityNavigation> controller = Robolectric.buildActivity(MainActivityNavigation.class).setup();
        MainActivityNavigation activity = controller.get();
        idle();
        setUpPlan(activity, 0, 0);
        click(activity, R.id.startButton);
        click(activity, R.id.doneButton);

        // The first plan's rest starts at 5 seconds.
        assertEquals("5", text(activity, R.id.textViewCounter));
        waitSeconds(3.2);
        assertTrue(Integer.parseInt(text(activity, R.id.textViewCounter)) < 5);

        controller.pause();
        waitSeconds(1.2);
        // While paused, two readings 1.2 s apart must match, so the count has stopped.
        String frozen = text(activity, R.id.textViewCounter);
        waitSeconds(1.2);
        assertEquals(frozen, text(activity, R.id.textViewCounter));
        assertTrue(players.isEmpty());

        controller.resume();
        // Polls for up to 100 × 0.1 s = 10 s until the next set's screen replaces the rest.
        for (int i = 0; i < 100 && activity.findViewById(R.id.textViewPushUps) == null; i++)
            waitSeconds(0.1);
        // The second set has 3 push-ups, and the rest ended with one player started on the
        // ringtone.
        assertEquals("3", text(activity, R.id.textViewPushUps));
        assertEquals(1, players.size());
        assertEquals(R.raw.ringtone, players.get(0).getSourceResId());
        assertEquals(ShadowMediaPlayer.State.STARTED, players.get(0).getState());
    }

    @Test
    public void leavingTheRestExits() {
        final MainActivityNavigation activity = start();
        setUpPlan(activity, 0, 0);
        click(activity, R.id.startButton);
        click(activity, R.id.doneButton);
        // Leaving asks the process to exit with status 0.
        assertEquals(0, exitStatusOf(() -> click(activity, R.id.leaveButton)));
        // The app would be gone: stop its rest count.
        click(activity, R.id.skipButton);
    }

    @Test
    public void theDayDoneSharesTheProgressAndContinuesTomorrow() {
        final MainActivityNavigation activity = start();
        setUpPlan(activity, 0, 0);
        doTheDay(activity);

        // With the day done the start button is hidden, and the other button offers to continue
        // tomorrow.
        assertEquals(View.GONE, activity.findViewById(R.id.startButton).getVisibility());
        assertEquals("Continue tomorrow", text(activity, R.id.laterButton));
        click(activity, R.id.shareButton);
        Intent chooser = nextStartedActivity();
        // Sharing opens a chooser wrapping a send with the progress as text and the app name as
        // subject.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("My push-ups plan is at 11.11%.", send.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("Push Ups", send.getStringExtra(Intent.EXTRA_SUBJECT));

        // Continuing tomorrow also exits with status 0.
        assertEquals(0, exitStatusOf(() -> click(activity, R.id.laterButton)));
    }

    @Test
    public void siblingAppsOpenWhenInstalledElseTheirStorePage() {
        // Only pull-ups is installed with a launcher activity; sit-ups is not.
        installApp(pullups);
        final MainActivityNavigation activity = start();
        setUpPlan(activity, 0, 0);
        doTheDay(activity);

        // This app's own button is hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.pushAppButton).getVisibility());
        // The squats app's button stays visible, although that app is not installed.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.squatsAppButton).getVisibility());

        // Its button starts the installed app's launcher activity, then exits with status 1.
        assertEquals(1, exitStatusOf(() -> click(activity, R.id.pullAppButton)));
        Intent launch = nextStartedActivity();
        assertEquals(pullups, launch.getComponent().getPackageName());
        assertTrue(launch.hasCategory(Intent.CATEGORY_LAUNCHER));

        // Not installed: its store page opens.
        Uri page = installStorePage(situps);
        // For an app that is not installed the store page opens instead, again exiting with status
        // 1.
        assertEquals(1, exitStatusOf(() -> click(activity, R.id.sitAppButton)));
        assertEquals(page, nextStartedActivity().getData());
    }

    @Test
    public void theLastDayFinishesThePlanAndResetLeadsBackToSetup() {
        MainActivityNavigation activity = start();
        // 11-20 push-ups now starts on day 6; a goal of 25 makes the plan days 6, 7 and 8.
        setUpPlan(activity, 2, 0);
        doTheDay(activity);
        // Progress is days done over plan days: 1 of 3 gives 33.33%.
        assertEquals("Progress: 33.33%", text(activity, R.id.textViewNumber));

        // Each fresh start resumes at the next stored day.
        activity = start();
        doTheDay(activity);
        assertEquals("Progress: 66.67%", text(activity, R.id.textViewNumber));

        activity = start();
        doTheDay(activity);
        assertEquals("Progress: 100%", text(activity, R.id.textViewNumber));
        assertEquals("Congratulations! You finished the plan: you can do 25 push-ups.", text(activity, R.id.textCongratulations));
        // At the end of the plan, sharing and continuing tomorrow are hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.shareButton).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.laterButton).getVisibility());

        // The plan stays finished until it is reset.
        activity = start();
        assertEquals("Progress: 100%", text(activity, R.id.textViewNumber));
        // Reset clears the plan and shows setup in place of the finished screen.
        click(activity, R.id.resetButton);
        assertNotNull(activity.findViewById(R.id.spinnerLevel));
        assertNull(activity.findViewById(R.id.resetButton));

        // A new plan starts at day 1 with 0% progress and can be started again.
        setUpPlan(activity, 0, 1);
        assertEquals("Day 1\nProgress: 0%", text(activity, R.id.textViewNumber));
        assertNotEquals(View.GONE, activity.findViewById(R.id.startButton).getVisibility());
    }
}
