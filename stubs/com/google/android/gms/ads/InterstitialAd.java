/*
 * Stand-in for Google's mobile ads interstitial (not served here). A load never fills, so
 * isLoaded() stays false and no ad is ever shown.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

    public InterstitialAd(Context context) {
    }

    public void loadAd(AdRequest adRequest) {
    }

    public boolean isLoaded() {
        // Always false here; the real one becomes true once an ad loads.
        return false;
    }

    public void show() {
    }
}
