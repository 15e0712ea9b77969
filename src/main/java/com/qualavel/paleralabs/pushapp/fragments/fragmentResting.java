package com.qualavel.paleralabs.pushapp.fragments;

import android.app.Activity;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.module.palmeralabs.plgoogleservices.PLAdds.FragmentAdView;
import com.qualavel.paleralabs.pushapp.PLFunctions.PLGoogleServices.PLGoogleAnalytics.PLGoogleAnalytics;
import com.qualavel.paleralabs.pushapp.R;
import com.qualavel.paleralabs.pushapp.activities.MainActivityNavigation;
import com.qualavel.paleralabs.pushapp.storage.storePreferences;

/**
 * {@link Fragment} subclass.
 * Use the {@link fragmentResting#newInstance} method to
 * create an instance of this fragment.
 */
public class fragmentResting extends FragmentAdView {
    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private int restTime=0;
    private Thread thread_timer=null;
    private boolean waiting_thread=false;


    private String mParam1;
    private String mParam2;

    private OnFragmentInteractionListener mListener;

    public static fragmentResting newInstance() {
        fragmentResting fragment = new fragmentResting();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }
    public fragmentResting() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_resting, container, false);
        addAdView(getResources().getString(R.string.admob_banner_id), (LinearLayout) view.findViewById(R.id.layout_adview));

        TextView textRest = (TextView) view.findViewById(R.id.textViewCounter);
        Button skipButton = (Button) view.findViewById(R.id.skipButton);
        Button leaveButton = (Button) view.findViewById(R.id.leaveButton);
        // The countdown starts from the stored rest length, counted in seconds because the thread
        // posts one tick every 1000 ms.
        restTime = storePreferences.getRest(getActivity());
        textRest.setText(""+restTime);

        skipButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                PLGoogleAnalytics.eventTracker(PLGoogleAnalytics.TrackerName.APP_TRACKER, R.string.cat_resting,R.string.push_skip); // Action for button click

                // The interrupt stops the timer thread through InterruptedException, so restOver
                // never runs and the screen does not change twice.
                thread_timer.interrupt();
                ((MainActivityNavigation) getActivity()).changeFragment(fragmentDoPushUps.newInstance());

            }
        });

        leaveButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                PLGoogleAnalytics.eventTracker(PLGoogleAnalytics.TrackerName.APP_TRACKER, R.string.cat_resting,R.string.push_exit); // Action for button click

                System.exit(0);
            }
        });

        timer(textRest);



        return view;
    }

    /**
     * The countdown runs on a background thread, and every UI change is posted through a Handler
     * created on the calling UI thread.
     */
    private void timer(final TextView textRest){

        final Handler handler = new Handler();
        final Runnable tick = new Runnable(){
            public void run(){
                textRest.setText(""+restTime);
                // While the fragment is paused, the label keeps refreshing but the count holds.
                // The thread keeps waking every second, because its loop only checks restTime.
                if(!waiting_thread)--restTime;
            }
        };

        final Runnable restOver = new Runnable(){
            public void run(){

                // Play a ringtone when the rest is over

                MediaPlayer mp = MediaPlayer.create(getActivity().getApplicationContext(), R.raw.ringtone);
                mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    public void onCompletion(MediaPlayer player) {
                        player.release();
                    }
                });
                mp.start();

                ((MainActivityNavigation) getActivity()).changeFragment(fragmentDoPushUps.newInstance());

            }
        };

        thread_timer = new Thread(){
            public void run(){
                try {
                    // restTime is read here and decremented in tick on the UI thread, so the loop may
                    // make one extra pass after the count reaches zero.
                    while(restTime>0){

                            // The one-second sleep sets the countdown rate: a rest of 30 takes
                            // about 30 seconds, plus any time spent paused.
                            sleep(1000);
                            handler.post(tick);


                    }

                    handler.post(restOver);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        };
        thread_timer.start();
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

    @Override
    public void onPause() {
        super.onPause();
        // Pausing only freezes the decrement; the thread itself keeps running.
        pausar();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The countdown belongs to this view; a new view starts its own.
        thread_timer.interrupt();
    }

    /**
     * Call this on pause. Stops the countdown from decreasing until resumed.
     */
    private synchronized void pausar() {
        waiting_thread=true;
    }
    /**
     * Resumes a paused timer.
     */
    private synchronized void resumeThread() {
        waiting_thread=false;
    }

    @Override
    public void onResume() {
        super.onResume();
        PLGoogleAnalytics.screenTracker(PLGoogleAnalytics.TrackerName.APP_TRACKER, getClass().getSimpleName());
        // The countdown carries on from where it was frozen in onPause.
        resumeThread();
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity and potentially other fragments contained in that
     * activity.
     * <p/>
     * See the Android Training lesson <a href=
     * "http://developer.android.com/training/basics/fragments/communicating.html"
     * >Communicating with Other Fragments</a> for more information.
     */
    public interface OnFragmentInteractionListener {
        // TODO: Update argument type and name
        void onFragmentInteraction(Uri uri);
    }

}
