/*
 * Stand-in for Google Mobile Ads' banner AdView (com.google.android.gms.ads.AdView): an empty
 * View. Ads never load, so the listener is never told and the banner keeps the visibility its
 * caller gave it.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdSize(AdSize adSize) {
    }

    public void setAdListener(AdListener adListener) {
    }

    public void loadAd(AdRequest adRequest) {
    }
}
