/*
 * Stand-in for Google Mobile Ads' RewardedVideoAd (com.google.android.gms.ads.reward.RewardedVideoAd),
 * in its obfuscated names. Ads never load: it is never loaded, shows nothing and gives no reward.
 * It keeps its listener, so only a test's own call can deliver a reward through it.
 */
package com.google.android.gms.ads.reward;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;

public class c {

    private d listener;

    /** setRewardedVideoAdListener */
    public void a(d listener) {
        this.listener = listener;
    }

    public d getRewardedVideoAdListener() {
        return listener;
    }

    /** loadAd */
    public void a(String adUnitId, AdRequest adRequest) {
    }

    /** isLoaded */
    public boolean a() {
        return false;
    }

    /** show */
    public void b() {
    }

    /** pause */
    public void a(Context context) {
    }

    /** resume */
    public void b(Context context) {
    }

    /** destroy */
    public void c(Context context) {
    }
}
