/*
 * Stand-in for Google Mobile Ads' InterstitialAd (com.google.android.gms.ads.InterstitialAd).
 * Ads never load, so it is never loaded and shows nothing.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest adRequest) {
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
