/*
 * Stand-in for Google Mobile Ads' AdListener (com.google.android.gms.ads.AdListener). Stand-in
 * ads never load, so onAdLoaded is never called.
 */
package com.google.android.gms.ads;

public class AdListener {

    public void onAdLoaded() {
    }
}
