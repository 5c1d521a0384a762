package com.renlazo.kidsdrawing;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;

/**
 * Builds the ad request that every banner, interstitial and rewarded ad of the app loads.
 */
public class AdRequestFactory {

    public static AdRequest buildAdRequest(Context context) {
        return new AdRequest();
    }
}
