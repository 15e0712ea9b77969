/*
 * Drives the options menu of the main activity through its two items. One test sets up a plan,
 * finishes a day and relaunches, so the plan table shows a real position; the other opens the
 * related-apps dialog and follows its pull-ups button to a store page.
 */
package com.qualavel.paleralabs.pushapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Color;
import android.net.Uri;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qualavel.paleralabs.pushapp.activities.MainActivityNavigation;

import org.junit.Test;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowDialog;

public class MenuTest extends AppTestBase {

    @Test
    public void thePlanTableListsThePlansDaysWithTodayHighlighted() {
        MainActivityNavigation activity = start();
        // From day 3 to day 9: six days.
        setUpPlan(activity, 1, 0);
        doTheDay(activity);
        // A new activity reads the stored plan as a relaunch of the app would, landing on today's
        // workout.
        activity = start();

        Menu menu = new RoboMenu(activity);
        activity.onCreateOptionsMenu(menu);
        // The menu has exactly the table item and the more-apps item.
        assertEquals(2, menu.size());
        assertEquals("Plan table", menu.findItem(R.id.menu_table).getTitle());
        shadowOf(activity).clickMenuItem(R.id.menu_table);
        idle();

        // The expected texts are given exactly as shown, with a line break before the sixth set on
        // the longer days.
        String[][] days = {{"Day 1", "5/6/4/4/6"}, {"Day 2", "6/6/5/5/7"}, {"Day 3", "7/8/6/6/8"},
                {"Day 4", "8/9/7/7/8\n/9"}, {"Day 5", "9/10/8/8/9\n/10"}, {"Day 6", "10/12/9/9/10\n/12"}};
        ViewGroup table = (ViewGroup) activity.findViewById(R.id.container);
        assertEquals(days.length, table.getChildCount());
        int mainColor = activity.getResources().getColor(R.color.main_color);
        for (int i = 0; i < days.length; i++) {
            TextView day = (TextView) table.getChildAt(i).findViewById(R.id.textViewDay);
            TextView sets = (TextView) table.getChildAt(i).findViewById(R.id.textViewWorkout);
            assertEquals(days[i][0], day.getText().toString());
            assertEquals(days[i][1], sets.getText().toString());
            // Only the second row, today, is in the main colour; every other row is white.
            assertEquals(i == 1 ? mainColor : Color.WHITE, sets.getCurrentTextColor());
        }

        // Back pops the table's one transaction and brings back the workout: one of six days done
        // is 16.67%.
        activity.onBackPressed();
        idle();
        assertEquals("Day 2\nProgress: 16.67%", text(activity, R.id.textViewNumber));
    }

    @Test
    public void moreAppsShowsTheDialogWhosePullUpsButtonOpensTheApp() {
        MainActivityNavigation activity = start();
        shadowOf(activity).clickMenuItem(R.id.menu_more_apps);
        idle();

        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView title = (TextView) dialog.findViewById(android.R.id.title);
        assertEquals("More Apps", title.getText().toString());
        assertEquals(activity.getResources().getColor(R.color.main_color), title.getCurrentTextColor());

        // The pull-ups app is not installed, but a store resolves its page, so the button opens
        // that page.
        Uri page = installStorePage("com.qualavel.palmeralabs.pullups");
        View pullUps = dialog.findViewById(R.id.pullAppButton);
        assertNotNull(pullUps);
        pullUps.performClick();
        assertEquals(page, nextStartedActivity().getData());
    }
}
