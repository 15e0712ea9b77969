/*
 * Builds the daily workout screen. It reads the mode from its arguments, and the program state
 * (current day, total days, today's sets, max push-ups) from storePreferences. It then either
 * lists today's sets with a start button or, when mode is 2 or the stored day has reached
 * MAX_DAYS, switches to a finished view. That view offers sharing and links to sibling apps, and a
 * reset once the program is over. It also loads banner and interstitial ads and reports the screen
 * and button presses to analytics. It resets the stored iteration to 0 before the user can start.
 * Start hands over to fragmentDoPushUps through MainActivityNavigation, while the later button and
 * the app links end the process.
 */
package com.qualavel.paleralabs.pushapp.fragments;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.module.palmeralabs.plgoogleservices.PLAdds.FragmentAdView;
import com.module.palmeralabs.plgoogleservices.PLAdds.PLAdInterstitial;
import com.qualavel.paleralabs.pushapp.PLFunctions.PLApplication.PLApplication;
import com.qualavel.paleralabs.pushapp.PLFunctions.PLGoogleServices.PLGoogleAnalytics.PLGoogleAnalytics;
import com.qualavel.paleralabs.pushapp.PLFunctions.PLUtils.PLUtils;
import com.qualavel.paleralabs.pushapp.R;
import com.qualavel.paleralabs.pushapp.activities.MainActivityNavigation;
import com.qualavel.paleralabs.pushapp.storage.storePreferences;

import java.text.DecimalFormat;
import java.util.Arrays;

/**
 * {@link Fragment} subclass.
 * Use the {@link fragmentWorkout#newInstance} factory method to
 * create an instance of this fragment.
 *
 */
public class fragmentWorkout extends FragmentAdView {
    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "day";
    private static final String ARG_PARAM2 = "workout";
    /**
     * Chooses the layout. A value of 2 always shows the finished view, whatever the progress. Any
     * other value shows today's sets while days remain.
     */
    private int mode;
    /**
     * Total days in the program, read from preferences in onCreateView before first use. It is the
     * divisor for every progress percentage below.
     */
    private int MAX_DAYS;

    private OnFragmentInteractionListener mListener;

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment fragmentWorkout.
     */
    public static fragmentWorkout newInstance(int _mode) {
        fragmentWorkout fragment = new fragmentWorkout();
        Bundle args = new Bundle();
        // The mode is stored under the "day" key, and onCreate reads it back with the same key.
        args.putInt(ARG_PARAM1, _mode);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The framework recreates fragments through this no-argument constructor, so the mode has to
     * travel in the arguments bundle rather than as a constructor parameter.
     */
    public fragmentWorkout() {
        // Required empty public constructor
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports the screen to analytics under the class's simple name on every resume.
        PLGoogleAnalytics.screenTracker(PLGoogleAnalytics.TrackerName.APP_TRACKER, getClass().getSimpleName());
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((MainActivityNavigation) getActivity()).showActionBar();
        // Without arguments, mode keeps its default of 0, which leads to the normal sets view
        // unless the program is already finished.
        if (getArguments() != null) {
            mode = getArguments().getInt(ARG_PARAM1);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // A new interstitial is built with the activity and ad unit id each time the view is
        // created; no reference to it is kept.
        new PLAdInterstitial(getActivity(), getResources().getString(R.string.admob_interstitial_id));
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_workout_table,container, false);
        // The banner goes into layout_adview through the inherited addAdView.
        addAdView(getResources().getString(R.string.admob_banner_id), (LinearLayout) view.findViewById(R.id.layout_adview));

        // textStart and buttonStart share the id startButton, and textLater and laterButton share
        // laterButton, so each pair is one view. The text references are used for visibility and
        // text, the button references for clicks.
        TextView textStart = (TextView) view.findViewById(R.id.startButton);
        TextView textLater = (TextView) view.findViewById(R.id.laterButton);
        TextView textToday = (TextView) view.findViewById(R.id.textViewToday);
        TextView textSetsTitle = (TextView) view.findViewById(R.id.textViewSetsTitle);

        // Read here, before the progress text below divides by it.
        MAX_DAYS = storePreferences.maxDays(getActivity());
        Button buttonStart = (Button) view.findViewById(R.id.startButton);
        Button laterButton = (Button) view.findViewById(R.id.laterButton);
        TextView textCongratulation = (TextView) view.findViewById(R.id.textCongratulations);

        TextView textViewDay = (TextView) view.findViewById(R.id.textViewNumber);

        TextView textViewSets = (TextView) view.findViewById(R.id.textViewSets);

        // Final so the share listener can reuse it; it keeps at most two decimals, so 1 of 3 days
        // gives 33.33.
        final DecimalFormat df = new DecimalFormat();
        df.setMaximumFractionDigits(2);
        // The day shown is the stored day plus one, and progress is stored day / MAX_DAYS * 100.
        // For a stored day of 9 and MAX_DAYS of 30, this gives "Day 10", a line break, then
        // "Progress: 30%". Both branches below may overwrite this text.
        textViewDay.setText(getActivity().getResources().getString(R.string.day) + " " + (storePreferences.getRealDay(getActivity()) + 1) + "\n" + getActivity().getResources().getString(R.string.progress) + ": " + df.format(((double)storePreferences.getRealDay(getActivity()) / (double)MAX_DAYS) * 100) + "%");


        // The sets view needs both a mode other than 2 and a stored day below MAX_DAYS; otherwise
        // the finished view is built.
        if (mode != 2 && storePreferences.getRealDay(getActivity()) < MAX_DAYS) {
            // Turns the array's text form into a space-separated list. For [10, 12, 8], removing
            // the brackets and turning each comma into a space gives "10  12  8", with two spaces
            // because the original space after each comma stays.
            textViewSets.setText(Arrays.toString(storePreferences.getFrequency(getActivity())).replace("[", "").replace("]", "").replace(",", " "));
        }
        else {
            // These views are only needed for the finished view, so they are looked up inside this
            // branch.
            LinearLayout shareLayout = (LinearLayout) view.findViewById(R.id.shareLinearLayout);
            LinearLayout workoutLayout = (LinearLayout) view.findViewById(R.id.layout_workout_apps);
            Button shareButton = (Button) view.findViewById(R.id.shareButton);
            Button resetButton = (Button) view.findViewById(R.id.resetButton);

            ImageButton PullAppButton = (ImageButton) view.findViewById(R.id.pullAppButton);
            ImageButton PushAppButton = (ImageButton) view.findViewById(R.id.pushAppButton);
            ImageButton SitsAppButton = (ImageButton) view.findViewById(R.id.sitAppButton);
            ImageButton SquatsAppButton = (ImageButton) view.findViewById(R.id.squatsAppButton);

            //Si estamos en pull ups escondemos el botón de ir a las pull ups
            if (PLApplication.getStringPL(R.string.pullups_package).equals(PLApplication.PackageName()))
                PullAppButton.setVisibility(View.GONE);
            //Si estamos en push ups escondemos el botón de ir a las push ups
            if (PLApplication.getStringPL(R.string.pushups_package).equals(PLApplication.PackageName()))
                PushAppButton.setVisibility(View.GONE);
            // The same check for sit-ups and squats: only the button for the app that is currently
            // running is hidden.
            if (PLApplication.getStringPL(R.string.sitsups_package).equals(PLApplication.PackageName()))
                SitsAppButton.setVisibility(View.GONE);
            if (PLApplication.getStringPL(R.string.squats_package).equals(PLApplication.PackageName()))
                SquatsAppButton.setVisibility(View.GONE);


            // Each app button logs its own event, calls PLUtils.checkApp with that app's package
            // name, and then ends this process with status 1.
            PullAppButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    PLGoogleAnalytics.eventTracker(PLGoogleAnalytics.TrackerName.APP_TRACKER, R.string.cat_workout_today,R.string.push_pullups); // Action for button click

                    PLUtils.checkApp(PLApplication.getStringPL(R.string.pullups_package));
                    System.exit(1);

                }
            });

            PushAppButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    PLGoogleAnalytics.eventTracker(PLGoogleAnalytics.TrackerName.APP_TRACKER, R.string.cat_workout_today,R.string.push_pushups); // Action for button click

                    PLUtils.checkApp(PLApplication.getStringPL(R.string.pushups_package));
                    System.exit(1);
                }
            });

            SitsAppButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    PLGoogleAnalytics.eventTracker(PLGoogleAnalytics.TrackerName.APP_TRACKER, R.string.cat_workout_today,R.string.push_sitsups); // Action for button click

                    PLUtils.checkApp(PLApplication.getStringPL(R.string.sitsups_package));
                    System.exit(1);
                }
            });

            SquatsAppButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    PLGoogleAnalytics.eventTracker(PLGoogleAnalytics.TrackerName.APP_TRACKER, R.string.cat_workout_today,R.string.push_squatsups); // Action for button click

                    PLUtils.checkApp(PLApplication.getStringPL(R.string.squats_package));
                    System.exit(1);
                }
            });
            // The sets and start controls are hidden. The later button stays, now reading continue
            // tomorrow, unless the end-of-program case below hides it.
            textStart.setVisibility(View.GONE);
            textToday.setVisibility(View.GONE);
            textSetsTitle.setVisibility(View.GONE);
            textViewSets.setVisibility(View.GONE);

            textLater.setText(view.getResources().getString(R.string.continueTomorrowButton));

            textCongratulation.setVisibility(View.VISIBLE);
            shareLayout.setVisibility(View.VISIBLE);
            workoutLayout.setVisibility(View.VISIBLE);
            // Progress is recomputed from the stored day at click time. For example, day 15 of 30
            // shares "50%".
            shareButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    PLGoogleAnalytics.eventTracker(PLGoogleAnalytics.TrackerName.APP_TRACKER, R.string.cat_workout_today,R.string.push_share); // Action for button click
                    ((MainActivityNavigation) getActivity()).share(df.format(((double)storePreferences.getRealDay(getActivity()) / (double)MAX_DAYS) * 100 )+"%");
                }
            });
            // Once the day reached is past the last day, the stored day is set to 10000. That keeps
            // later checks at or above MAX_DAYS, so the finished state stays. Only a reset starts
            // the program again.
            if(storePreferences.getRealDay(getActivity()) >= MAX_DAYS ){
                storePreferences.setDay(10000, getActivity());
                // The NUM_PUSHUPS token in the congratulations text is replaced with the stored
                // maximum push-ups.
                textCongratulation.setText(getResources().getString(R.string.congratulationsFinish).replace("NUM_PUSHUPS", "" + storePreferences.getMaxPushups(getActivity())));
                // At the end of the program, share and later give way to the reset button.
                shareButton.setVisibility(View.GONE);
                resetButton.setVisibility(View.VISIBLE);
                laterButton.setVisibility(View.GONE);
                // Fixed at 100% rather than computed from the stored day, and it replaces the "Day
                // N" text set above.
                textViewDay.setText(getActivity().getResources().getString( R.string.progress) + ": 100%");
                resetButton.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        ((MainActivityNavigation) getActivity()).resetTraining();
                    }
                });
            }
            else{
                // For mode 2 before the end of the program, only the progress line is shown, and
                // it replaces the "Day N" text set above.
                textViewDay.setText(getActivity().getResources().getString(R.string.progress) + ": " + df.format(((double)storePreferences.getRealDay(getActivity()) / (double)MAX_DAYS) * 100) + "%");
            }
        }

        // Attached in both branches, even though the finished view hides the start button.
        buttonStart.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                ((MainActivityNavigation) getActivity()).changeFragment(fragmentDoPushUps.newInstance());
                PLGoogleAnalytics.eventTracker(PLGoogleAnalytics.TrackerName.APP_TRACKER, R.string.cat_workout_today,R.string.push_start); // Action for button click

            }
        });
        // Runs each time this view is created, in either branch, so the iteration counter is 0
        // before fragmentDoPushUps can be opened from here.
        storePreferences.setIteration(0,getActivity());

        laterButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                PLGoogleAnalytics.eventTracker(PLGoogleAnalytics.TrackerName.APP_TRACKER, R.string.cat_workout_today,R.string.push_exit); // Action for button click
                // Ends the process with status 0; at the end of the program this button is hidden.
                System.exit(0);
            }
        });

        return view;
    }

    // TODO: Rename method, update argument and hook method into UI event
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }
    public interface OnFragmentInteractionListener {
        // TODO: Update argument type and name
        void onFragmentInteraction(Uri uri);
    }

}
