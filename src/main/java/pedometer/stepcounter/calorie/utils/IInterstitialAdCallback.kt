/*
 * AdsManager reports interstitial load errors, dismissals and show errors through these callbacks.
 */
package pedometer.stepcounter.calorie.utils

interface IInterstitialAdCallback {
    fun onInterstitialLoadError()

    fun onInterstitialDismissed()

    fun onInterstitialShowError()
}
