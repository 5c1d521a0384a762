/*
 * Stand-in for Google Mobile Ads' RewardItem (com.google.android.gms.ads.reward.RewardItem),
 * used only as a parameter type.
 */
package com.google.android.gms.ads.reward;

public interface b {
}
