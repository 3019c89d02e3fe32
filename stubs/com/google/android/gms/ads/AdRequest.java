/*
 * Stand-in for the Google Mobile Ads SDK, which no registry here serves (see README). There is no
 * ad server, so every load ends in its failed-to-load callback, as the real SDK does with no fill.
 */
package com.google.android.gms.ads;

public class AdRequest {
    /** Error code of a request that the ad server answered with no ad. */
    public static final int ERROR_CODE_NO_FILL = 3;

    private AdRequest() {}

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
