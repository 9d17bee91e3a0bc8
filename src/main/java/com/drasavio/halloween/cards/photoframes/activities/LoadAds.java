/*
 * Puts a banner ad into a given container and keeps one interstitial ad in a static field for
 * later display. Each loadInterstitialAds call replaces the stored ad. showInterstitialAds does
 * nothing until a load has finished, and nothing at all if no load was ever started.
 */
package com.drasavio.halloween.cards.photoframes.activities;

import android.app.Activity;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Banner and interstitial ads shared by the screens. The interstitial is shown only once loaded.
 */
public class LoadAds {

    /**
     * The latest interstitial; null until the first loadInterstitialAds call.
     */
    private static InterstitialAd interstitialAd;

    public static void loadAdmob(Activity activity, ViewGroup container, String unitId) {
        AdView adView = new AdView(activity);
        adView.setAdUnitId(unitId);
        container.addView(adView);
        adView.loadAd(new AdRequest.Builder().build());
    }

    public static void loadInterstitialAds(Activity activity, String unitId) {
        interstitialAd = new InterstitialAd(activity);
        interstitialAd.setAdUnitId(unitId);
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    public static void showInterstitialAds() {
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }
}
