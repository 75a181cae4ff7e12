package com.melneria.photo.text.collage.creator.utils;

import android.app.Activity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Loads an interstitial when made and on loadInterstitial(), and shows it only once it has loaded.
 */
public class AdManager {

    private InterstitialAd interstitialAd;

    public AdManager(Activity activity) {
        interstitialAd = new InterstitialAd(activity);
        loadInterstitial();
    }

    public void loadInterstitial() {
        // Skips the request while an ad is ready, so a loaded ad is not thrown away.
        if (!interstitialAd.isLoaded()) {
            interstitialAd.loadAd(new AdRequest.Builder().build());
        }
    }

    public void showInterstitial() {
        // Does nothing when no ad is ready, so callers can call it at any time. A shown ad is not
        // reloaded here.
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }
}
