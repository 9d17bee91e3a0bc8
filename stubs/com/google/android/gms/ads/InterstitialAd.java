// Stand-in for the ad SDK, which no package registry here serves: it never has an ad loaded.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    private String adUnitId;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(AdRequest request) {
    }

    /**
     * Always false here; the SDK returns true once an ad loads.
     */
    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
