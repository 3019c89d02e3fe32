/*
 * Stand-in for the Google Mobile Ads SDK, which no registry here serves (see README). There is no
 * ad server, so every load ends in its failed-to-load callback, as the real SDK does with no fill.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** A banner slot that layouts can hold; it stays empty, since no ad ever loads. */
public class AdView extends FrameLayout {
    private AdListener adListener;

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdListener getAdListener() {
        return adListener;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /** The request goes nowhere: the listener hears on the main thread that no ad was filled. */
    public void loadAd(AdRequest adRequest) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adListener != null) {
                adListener.onAdFailedToLoad(new LoadAdError(
                        AdRequest.ERROR_CODE_NO_FILL, "No fill.", "com.google.android.gms.ads"));
            }
        });
    }

    public void pause() {}

    public void resume() {}

    /** The banner is done with: a load still under way no longer reaches its listener. */
    public void destroy() {
        adListener = null;
    }
}
