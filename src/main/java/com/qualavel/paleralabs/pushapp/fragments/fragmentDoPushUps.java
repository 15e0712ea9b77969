/*
 * Shows one set and, on Done, records it through storePreferences and then picks the next screen
 * from what storePreferences reports afterwards. The hosting MainActivityNavigation does the
 * swapping.
 */
package com.qualavel.paleralabs.pushapp.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qualavel.paleralabs.pushapp.PLFunctions.PLGoogleServices.PLGoogleAnalytics.PLGoogleAnalytics;
import com.qualavel.paleralabs.pushapp.R;
import com.qualavel.paleralabs.pushapp.activities.MainActivityNavigation;
import com.qualavel.paleralabs.pushapp.storage.storePreferences;

/**
 * Shows the push-ups of the current set. Done counts the set, then opens the rest, or after the
 * day's last set moves on to the next day and shows the day done.
 */
public class fragmentDoPushUps extends Fragment {

    public static fragmentDoPushUps newInstance() {
        return new fragmentDoPushUps();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Logs a screen view under the class name each time the fragment comes back into view, not
        // only when it is first created.
        PLGoogleAnalytics.screenTracker(PLGoogleAnalytics.TrackerName.APP_TRACKER, getClass().getSimpleName());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_do_push_ups, container, false);
        ((TextView) view.findViewById(R.id.textViewPushUps)).setText(storePreferences.getPushUps(getActivity()));

        view.findViewById(R.id.doneButton).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                PLGoogleAnalytics.eventTracker(PLGoogleAnalytics.TrackerName.APP_TRACKER, R.string.cat_do_pushups, R.string.push_done); // Action for button click
                // The cast needs the host to be MainActivityNavigation, since changeFragment is
                // declared there.
                MainActivityNavigation activity = (MainActivityNavigation) getActivity();
                // The count must go up before the check below: getPushUps then reports the next
                // set, or null once the day's sets are used up.
                storePreferences.incIteration(activity);
                if (storePreferences.getPushUps(activity) != null) {
                    activity.changeFragment(fragmentResting.newInstance());
                } else {
                    // The day moves on only after its last set; the workout screen is opened with
                    // 2 here, where setup and the first start use 0.
                    storePreferences.setDay(storePreferences.getDay(activity) + 1, activity);
                    activity.changeFragment(fragmentWorkout.newInstance(2));
                }
            }
        });
        return view;
    }
}
