/*
 * Checks the first-run setup, the set-by-set workout flow and the analytics hits; each test starts
 * the main activity and then sets up a plan. The hit test reads the stub Tracker's Log.i lines
 * back through Robolectric's ShadowLog under the tag Tracker, so its expected strings follow that
 * stub's format: the hit map, then the screen, the tracking id and the advertising-id flag.
 */
package com.qualavel.paleralabs.pushapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.util.Log;
import android.view.View;

import com.qualavel.paleralabs.pushapp.activities.MainActivityNavigation;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

public class SetupAndWorkoutTest extends AppTestBase {

    @Test
    public void firstStartAsksForLevelAndGoalThenShowsTodaysWorkout() {
        MainActivityNavigation activity = start();
        // No start button exists before a plan is set up.
        assertNull(activity.findViewById(R.id.startButton));

        // 6-10 push-ups now starts on plan day 3; a goal of 25 ends the plan on day 9.
        setUpPlan(activity, 1, 0);

        assertEquals("Day 1\nProgress: 0%", text(activity, R.id.textViewNumber));
        assertEquals("5  6  4  4  6", text(activity, R.id.textViewSets));
        assertEquals(View.GONE, activity.findViewById(R.id.resetButton).getVisibility());

        // The plan stays: the next start opens today's workout.
        assertEquals("Day 1\nProgress: 0%", text(start(), R.id.textViewNumber));
    }

    @Test
    public void eachSetIsCountedAndTheLastOneEndsTheDay() {
        MainActivityNavigation activity = start();
        setUpPlan(activity, 0, 0);

        click(activity, R.id.startButton);
        assertEquals("2", text(activity, R.id.textViewPushUps));
        click(activity, R.id.doneButton);
        assertNotNull(activity.findViewById(R.id.textViewCounter));
        // Skipping the rest counter moves straight on to the next set.
        click(activity, R.id.skipButton);
        assertEquals("3", text(activity, R.id.textViewPushUps));

        // The day's sets read 2, 3, 2, 2, 3; each done-and-skip pair moves to the next set, and
        // the check after it reads that set.
        for (String set : new String[] {"2", "2", "3"}) {
            click(activity, R.id.doneButton);
            click(activity, R.id.skipButton);
            assertEquals(set, text(activity, R.id.textViewPushUps));
        }
        click(activity, R.id.doneButton);

        // Day 1 of 9 done.
        assertNull(activity.findViewById(R.id.doneButton));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.textCongratulations).getVisibility());
        // One of nine plan days is done: 1/9 = 0.1111, shown to two decimals as 11.11%.
        assertEquals("Progress: 11.11%", text(activity, R.id.textViewNumber));
        // A fresh start opens Day 2 with the same progress, so the finished day is kept.
        assertEquals("Day 2\nProgress: 11.11%", text(start(), R.id.textViewNumber));
    }

    @Test
    public void screensAndButtonsSendTheirHits() {
        MainActivityNavigation activity = start();
        setUpPlan(activity, 0, 0);
        click(activity, R.id.startButton);

        List<String> hits = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Tracker"))
            hits.add(item.msg);
        assertTrue(hits.toString(), hits.contains("hit {type=screenview} screen=fragmentSetup tid=UA-00000000-1 adid=true"));
        assertTrue(hits.toString(), hits.contains("hit {type=event, category=Workout today, action=Start, label=} screen=fragmentWorkout tid=UA-00000000-1 adid=true"));
        // The first Tracker entry is at INFO level because the stub Tracker writes through Log.i.
        assertEquals(Log.INFO, ShadowLog.getLogsForTag("Tracker").get(0).type);
    }
}
