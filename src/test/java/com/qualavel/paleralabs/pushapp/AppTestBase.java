package com.qualavel.paleralabs.pushapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.Spinner;
import android.widget.TextView;

import com.qualavel.paleralabs.pushapp.activities.MainActivityNavigation;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app as its launcher does and drives it through its views.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    /** A start of the app: the launcher activity, as a user opens it. */
    protected static MainActivityNavigation start() {
        MainActivityNavigation activity = Robolectric.buildActivity(MainActivityNavigation.class).setup().get();
        idle();
        return activity;
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Picks the level and goal on the setup screen, by their places in the lists, and starts. */
    protected static void setUpPlan(Activity activity, int level, int goal) {
        ((Spinner) activity.findViewById(R.id.spinnerLevel)).setSelection(level);
        ((Spinner) activity.findViewById(R.id.spinnerGoal)).setSelection(goal);
        click(activity, R.id.setupButton);
    }

    /** From today's workout, does every set of the day, skipping the rests. */
    protected static void doTheDay(Activity activity) {
        click(activity, R.id.startButton);
        while (activity.findViewById(R.id.doneButton) != null) {
            click(activity, R.id.doneButton);
            if (activity.findViewById(R.id.skipButton) != null)
                click(activity, R.id.skipButton);
        }
    }
}
