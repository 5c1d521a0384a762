/*
 * Stand-in for Google Mobile Ads' InterstitialAd (com.google.android.gms.ads.InterstitialAd),
 * called under its real names and its obfuscated ones: a(String) = setAdUnitId,
 * a(AdRequest) = loadAd, a() = isLoaded, b() = show. Ads never load, so it is never loaded and
 * shows nothing.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void a(String adUnitId) {
        setAdUnitId(adUnitId);
    }

    public void loadAd(AdRequest adRequest) {
    }

    public void a(AdRequest adRequest) {
        loadAd(adRequest);
    }

    public boolean a() {
        return false;
    }

    public void b() {
    }
}
