/*
 * Stand-in for Google Mobile Ads' AdListener (com.google.android.gms.ads.AdListener); a() is
 * onAdLoaded. Stand-in ads never load, so it is never called.
 */
package com.google.android.gms.ads;

public class AdListener {

    public void a() {
    }
}
