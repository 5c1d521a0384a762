/*
 * Stand-in for Google Mobile Ads' MobileAds (com.google.android.gms.ads.MobileAds);
 * a(Context) is getRewardedVideoAdInstance.
 */
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.reward.c;

public class i {

    private static final c rewardedVideoAd = new c();

    /**
     * The one rewarded video ad of the process, as the real method returns.
     */
    public static c a(Context context) {
        return rewardedVideoAd;
    }
}
