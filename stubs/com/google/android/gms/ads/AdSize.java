/*
 * Stand-in for Google Mobile Ads' AdSize (com.google.android.gms.ads.AdSize); g is SMART_BANNER.
 */
package com.google.android.gms.ads;

public final class AdSize {

    public static final AdSize g = new AdSize();

    private AdSize() {
    }
}
