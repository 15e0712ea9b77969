package com.qualavel.paleralabs.pushapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.widget.Spinner;
import android.widget.TextView;

import com.qualavel.paleralabs.pushapp.activities.MainActivityNavigation;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

import java.security.Permission;

/**
 * Starts the app as its launcher does and drives it through its views.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    /** A start of the app: the launcher activity, as a user opens it. */
    protected static MainActivityNavigation start() {
        // setup() takes the activity through create, start and resume. The idle afterwards runs
        // the posted fragment commit, so the first screen's views can be found.
        MainActivityNavigation activity = Robolectric.buildActivity(MainActivityNavigation.class).setup().get();
        idle();
        return activity;
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void click(Activity activity, int id) {
        // The listener runs at once. The idle after it applies the fragment change the listener
        // commits.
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
        // The day ends when no done button is left, which happens once its last set opens the
        // day-done screen. A skip button is only there during a rest.
        while (activity.findViewById(R.id.doneButton) != null) {
            click(activity, R.id.doneButton);
            if (activity.findViewById(R.id.skipButton) != null)
                click(activity, R.id.skipButton);
        }
    }

    /** Runs the action with System.exit stopped, and gives the status it asked for, or -1. */
    protected static int exitStatusOf(Runnable action) {
        final int[] status = {-1};
        // checkExit records the status and throws, so System.exit never ends the test JVM.
        // checkPermission allows everything else, so the manager can still be removed afterwards.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int exitStatus) {
                status[0] = exitStatus;
                throw new SecurityException("exit " + exitStatus);
            }
        });
        try {
            action.run();
        } catch (SecurityException stopped) {
            // the exit that was asked for
        } finally {
            // The manager is removed in finally, so a later exit in this or another test is not
            // stopped.
            System.setSecurityManager(null);
        }
        return status[0];
    }

    private static ShadowPackageManager packageManager() {
        return shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
    }

    /** Installs an app with a launcher activity. */
    protected static void installApp(String packageName) {
        // A launch intent for the package is only found if the activity also carries the MAIN and
        // LAUNCHER filter.
        ComponentName main = new ComponentName(packageName, packageName + ".Main");
        packageManager().addActivityIfNotPresent(main);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        packageManager().addIntentFilterForActivity(main, filter);
    }

    /** Installs a store that opens the page of the given package, and gives that page's address. */
    protected static Uri installStorePage(String packageName) {
        Uri page = Uri.parse("market://details?id=" + packageName);
        // An empty ResolveInfo is enough to make the market: address resolvable, which is how a
        // store counts as installed.
        packageManager().addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, page), new ResolveInfo());
        return page;
    }

    protected static Intent nextStartedActivity() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
