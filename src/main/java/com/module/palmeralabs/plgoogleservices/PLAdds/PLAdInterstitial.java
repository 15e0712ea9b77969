/*
 * Wraps one interstitial ad unit: the constructor attaches a listener and starts the first load,
 * and the listener drives everything after that. When a load finishes while the display flag is
 * set, the ad may be shown at random, with odds set by BuildConfig.AD_PROBABILITY. Each closed ad
 * triggers a reload, and the public displayInterstitial() shows whatever is loaded, on demand.
 */
package com.module.palmeralabs.plgoogleservices.PLAdds;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.module.palmeralabs.plgoogleservices.BuildConfig;

import java.util.Random;

public class PLAdInterstitial {
    private InterstitialAd interstitialAd;
    private AdRequest adRequest;
    private final String LOG_TAG = "InterstitialSample";
    /**
     * True until the first loaded ad reaches the random check; after that, reloads no longer show
     * by themselves, and only the public display call shows them.
     */
    private boolean display = true;
    private Context c;

    public PLAdInterstitial(Context context, String id) {
        c = context;
        interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdUnitId(id);
        interstitialAd.setAdListener(new AdListener()
        {
            public void onAdLoaded() {
                Log.d(LOG_TAG, "onAdLoaded");
                if (display)
                    displayInterstitial(BuildConfig.AD_PROBABILITY);
            }
            public void onAdFailedToLoad(int errorCode) {
                String message = String.format("onAdFailedToLoad (%s)", getErrorReason(errorCode));
                Log.d(LOG_TAG, message);
            }
            public void onAdClosed() {
                // A shown ad is used up: load the next one for later displayInterstitial() calls.
                interstitialAd.loadAd(adRequest);
            }
        });

        // The same request object is reused for every reload in onAdClosed.
        adRequest = new AdRequest.Builder().build();
        // Begin loading your interstitial.
        interstitialAd.loadAd(adRequest);
    }

    /** Display an interstitial immediately */
    public void displayInterstitial() {
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
            Log.d(LOG_TAG, "Show Ad");
        }
    }

    /** Display an interstitial with a probability*/
    private void displayInterstitial(int prob) {
        // Set back first so that, if no ad is loaded yet, the next onAdLoaded still gets its
        // random chance.
        display = true;
        if (interstitialAd.isLoaded()) {
            Random rand;
            int num;
            display = false;
            rand = new Random();
            rand.setSeed(System.currentTimeMillis());
            // The draw is uniform in 0..prob-1, so the ad shows with chance 1/prob: with prob 4
            // the draw is one of 0, 1, 2, 3, and only 0 shows it. prob must be positive, or
            // nextInt throws.
            num = rand.nextInt(prob);
            Log.d(LOG_TAG, "Prob: " + num);
            if (num == 0)
                interstitialAd.show();
        }
    }

    /** Gets a string error reason from an error code. */
    private String getErrorReason(int errorCode) {
        String errorReason = "";
        // Only four AdRequest codes are named; any other code gives an empty reason.
        switch(errorCode) {
            case AdRequest.ERROR_CODE_INTERNAL_ERROR:
                errorReason = "Internal error";
                break;
            case AdRequest.ERROR_CODE_INVALID_REQUEST:
                errorReason = "Invalid request";
                break;
            case AdRequest.ERROR_CODE_NETWORK_ERROR:
                errorReason = "Network Error";
                break;
            case AdRequest.ERROR_CODE_NO_FILL:
                errorReason = "No fill";
                break;
            default:
                break;
        }
        return errorReason;
    }
}
