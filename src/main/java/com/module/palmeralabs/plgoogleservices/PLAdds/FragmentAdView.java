package com.module.palmeralabs.plgoogleservices.PLAdds;

import android.support.v4.app.Fragment;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

/**
 * A fragment that can show a banner ad inside one of its layouts.
 */
public class FragmentAdView extends Fragment {

    /** Adds a banner of the given ad unit to the layout and starts loading it. */
    public void addAdView(String adUnitId, LinearLayout layout) {
        // Call only while the fragment is attached, since getActivity() gives null otherwise. Each
        // call adds one more banner, and nothing here removes one.
        AdView adView = new AdView(getActivity());
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(adUnitId);
        layout.addView(adView);
        adView.loadAd(new AdRequest.Builder().build());
    }
}
