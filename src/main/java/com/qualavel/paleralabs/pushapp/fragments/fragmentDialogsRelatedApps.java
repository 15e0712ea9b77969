/*
 * Shows a dialog that points to a related app. It inflates the related-apps layout and wires its
 * one image button to PLUtils.checkApp with the pull-ups package name. It then recolors the
 * platform dialog's own title text and divider in the app's main color and sets the title. Style
 * and theme are applied earlier by the parent class's onCreate, so they are in place before this
 * view is built.
 */
package com.qualavel.paleralabs.pushapp.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.qualavel.paleralabs.pushapp.PLFunctions.PLApplication.PLApplication;
import com.qualavel.paleralabs.pushapp.PLFunctions.PLUtils.PLUtils;
import com.qualavel.paleralabs.pushapp.R;

public class fragmentDialogsRelatedApps extends fragmentDialogsApps {
    ImageButton PullAppButton=null;


    /**
     * No arguments bundle is set, because the dialog needs no input to build its view.
     */
    static fragmentDialogsRelatedApps newInstance() {
        return new fragmentDialogsRelatedApps();
    }

    //Método on CreateView
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_related_apps, container, false);

        //* Evento del botón para ir al Play Store con la aplicaicón de pull ups
        PullAppButton = (ImageButton) v.findViewById(R.id.pullAppButton);
        PullAppButton.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                PLUtils.checkApp(PLApplication.getStringPL(R.string.pullups_package));

            }

        });

        // The title and its divider belong to the dialog window, not to the inflated layout. Their
        // ids are not in the app's R, so they are resolved by name at runtime and looked up
        // through getDialog().
        int titleId = getDialog().getContext().getResources().getIdentifier("android:id/title", null, null);
        TextView text = (TextView) getDialog().findViewById(titleId);

        text.setTextColor(getResources().getColor(R.color.main_color));

        int dividerId = getDialog().getContext().getResources().getIdentifier("android:id/titleDivider", null, null);
        View divider = getDialog().findViewById(dividerId);
        divider.setBackgroundColor(getResources().getColor(R.color.main_color));

        getDialog().setTitle("More Apps");
        return v;
    }
}
