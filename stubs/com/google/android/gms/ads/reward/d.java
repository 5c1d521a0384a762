/*
 * Stand-in for Google Mobile Ads' RewardedVideoAdListener
 * (com.google.android.gms.ads.reward.RewardedVideoAdListener), in its obfuscated names.
 */
package com.google.android.gms.ads.reward;

public interface d {

    /** onRewardedVideoAdLoaded */
    void a();

    /** onRewardedVideoAdOpened */
    void b();

    /** onRewardedVideoStarted */
    void c();

    /** onRewardedVideoAdClosed */
    void d();

    /** onRewarded */
    void a(b rewardItem);

    /** onRewardedVideoAdLeftApplication */
    void e();

    /** onRewardedVideoAdFailedToLoad */
    void a(int errorCode);

    /** onRewardedVideoCompleted */
    void f();
}
