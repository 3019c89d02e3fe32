/*
 * Stand-in for the Google Mobile Ads SDK, which no registry here serves (see README). There is no
 * ad server, so every load ends in its failed-to-load callback, as the real SDK does with no fill.
 */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {}

    public void onAdFailedToLoad(LoadAdError loadAdError) {}

    public void onAdClosed() {}
}
