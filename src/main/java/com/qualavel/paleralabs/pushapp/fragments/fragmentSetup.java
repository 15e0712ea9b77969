/*
 * Turns the two spinner choices into a stored plan when the setup button is pressed, then opens
 * today's workout. Storing the training flag ties this screen to MainActivityNavigation.onCreate,
 * which opens the workout instead of this screen from then on.
 */
package com.qualavel.paleralabs.pushapp.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;

import com.qualavel.paleralabs.pushapp.PLFunctions.PLGoogleServices.PLGoogleAnalytics.PLGoogleAnalytics;
import com.qualavel.paleralabs.pushapp.R;
import com.qualavel.paleralabs.pushapp.activities.MainActivityNavigation;
import com.qualavel.paleralabs.pushapp.storage.storePreferences;

/**
 * Asks for the user's current level and goal, and sets the plan up from them.
 */
public class fragmentSetup extends Fragment {

    @Override
    public void onResume() {
        super.onResume();
        // Logs a screen view under the class name each time the fragment is resumed.
        PLGoogleAnalytics.screenTracker(PLGoogleAnalytics.TrackerName.APP_TRACKER, getClass().getSimpleName());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_setup, container, false);
        // The spinners are final so the click listener can read their selections at click time,
        // not at creation.
        final Spinner levelSpinner = (Spinner) view.findViewById(R.id.spinnerLevel);
        final Spinner goalSpinner = (Spinner) view.findViewById(R.id.spinnerGoal);

        view.findViewById(R.id.setupButton).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                PLGoogleAnalytics.eventTracker(PLGoogleAnalytics.TrackerName.APP_TRACKER, R.string.cat_setup, R.string.push_start); // Action for button click
                // The level's index is the entry of mapPushups.json to start on; the goal is looked
                // up in PushupsToDays.json.
                storePreferences.setPushUps(levelSpinner.getSelectedItemPosition(), getActivity());
                // The goal entry's text must be a plain number, or parseInt throws; the first goal
                // entry gives a plan that ends at 25 push-ups.
                storePreferences.setMaxPushups(getActivity(), Integer.parseInt(goalSpinner.getSelectedItem().toString()));
                // The flag is set only after the level and goal are stored, so any start that sees
                // it finds a complete plan.
                storePreferences.setTraining(true, getActivity());
                ((MainActivityNavigation) getActivity()).changeFragment(fragmentWorkout.newInstance(0));
            }
        });
        return view;
    }
}
