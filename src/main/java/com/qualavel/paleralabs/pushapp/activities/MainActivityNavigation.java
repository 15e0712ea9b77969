/*
 * Hosts every screen as a fragment in R.id.container, and the fragments move between screens
 * through changeFragment, share and resetTraining. The training flag in storePreferences picks the
 * first screen: fragmentSetup until a plan is set up, fragmentWorkout after that. The options menu
 * opens either a table of the plan, built from the same stored days and sets, or the related-apps
 * dialog.
 */
package com.qualavel.paleralabs.pushapp.activities;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;

import com.qualavel.paleralabs.pushapp.PLFunctions.PLUtils.PLUtils;
import com.qualavel.paleralabs.pushapp.R;
import com.qualavel.paleralabs.pushapp.fragments.fragmentDailyWorkout;
import com.qualavel.paleralabs.pushapp.fragments.fragmentDialogsRelatedApps;
import com.qualavel.paleralabs.pushapp.fragments.fragmentSetup;
import com.qualavel.paleralabs.pushapp.fragments.fragmentWorkout;
import com.qualavel.paleralabs.pushapp.storage.storePreferences;

/**
 * The app's one activity: its screens are fragments shown in one container.
 */
public class MainActivityNavigation extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Runs only on a fresh start: after a recreation the fragment manager restores the
        // fragment that was shown, and adding one here would stack a second on top.
        if (savedInstanceState == null)
            changeFragment(storePreferences.getTraining(this) ? fragmentWorkout.newInstance(0) : new fragmentSetup());
    }

    public void changeFragment(Fragment fragment) {
        // The swap is not put on the back stack, so Back does not return to the screen it
        // replaced.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
    }

    public void showActionBar() {
        getActionBar().show();
    }

    public void share(String progress) {
        PLUtils.share(getString(R.string.share_text, progress), getString(R.string.app_name));
    }

    public void resetTraining() {
        // The flag is cleared first, so a later start of the activity also opens setup and not the
        // old plan.
        storePreferences.setTraining(false, this);
        changeFragment(new fragmentSetup());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_table) {
            showTable();
            return true;
        }
        if (item.getItemId() == R.id.menu_more_apps) {
            new fragmentDialogsRelatedApps().show(getSupportFragmentManager(), "related_apps");
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Lists the plan's days, each with its sets; today's day is shown in the main colour.
     */
    private void showTable() {
        // One transaction holds every day, so a single Back removes the whole table and brings
        // back the screen shown before it.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        int initialDay = storePreferences.getInitialDay(this);
        int today = storePreferences.getDay(this);
        int endDay = storePreferences.getMaxSessions(this);
        // The colour int is written as hex digits after "#": for example, 0xFF336699 gives
        // "#ff336699".
        String mainColor = "#" + Integer.toHexString(getResources().getColor(R.color.main_color));
        // The end is excluded and titles count from the plan's start: with initial day 3 and 9
        // sessions, days 3 to 8 appear as Day 1 to Day 6.
        for (int day = initialDay; day < endDay; day++) {
            String title = getString(R.string.day) + " " + (day - initialDay + 1);
            String sets = TextUtils.join("/", storePreferences.getFrequency(day, this));
            Fragment fragment = (day == today)
                    ? fragmentDailyWorkout.newInstance(title, sets, mainColor)
                    : fragmentDailyWorkout.newInstance(title, sets);
            // The first day replaces the current screen and the others are added to the same
            // container, which then holds one fragment per day.
            if (day == initialDay)
                transaction.replace(R.id.container, fragment);
            else
                transaction.add(R.id.container, fragment);
        }
        transaction.addToBackStack(null).commit();
    }
}
