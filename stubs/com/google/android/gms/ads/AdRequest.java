/*
 * Stand-in for Google Mobile Ads' AdRequest (com.google.android.gms.ads.AdRequest). A request
 * carries nothing here, since stand-in ads never load.
 */
package com.google.android.gms.ads;

public class AdRequest {
}
