/*
 * Keeps one interstitial per instance. loadInterstitialAd stores the loaded ad and gives it a
 * content callback. showInterstitialAd stores the caller's callback, then either shows the ad or
 * reports a show error. Load failures and content events go to the stored callback, so a load that
 * fails before any show call reaches no listener.
 */
package pedometer.stepcounter.calorie.utils

import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

class AdsManager(private val context: Context, private val adUnitId: String) {
    private var interstitialAd: InterstitialAd? = null
    private var interstitialAdCallback: IInterstitialAdCallback? = null

    fun loadInterstitialAd() {
        val adRequest = AdRequest.Builder().build()

        InterstitialAd.load(context, adUnitId, adRequest, object : InterstitialAdLoadCallback() {
            override fun onAdLoaded(ad: InterstitialAd) {
                super.onAdLoaded(ad)
                interstitialAd = ad
                // Each loaded ad gets its own callback object, and that object reads the shared
                // fields.
                ad.fullScreenContentCallback = createFullScreenContentCallback()
            }

            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                interstitialAdCallback?.onInterstitialLoadError()
            }
        })
    }

    fun showInterstitialAd(interstitialAdCallback: IInterstitialAdCallback) {
        this.interstitialAdCallback = interstitialAdCallback
        interstitialAd?.let {
            // The constructor context must be an Activity, or this cast throws ClassCastException.
            val activity = context as Activity
            it.show(activity)
        } ?: run {
            interstitialAdCallback.onInterstitialShowError()
        }
    }

    private fun createFullScreenContentCallback() = object : FullScreenContentCallback() {
        override fun onAdDismissedFullScreenContent() {
            // Clearing the ad on dismissal means later shows report an error until
            // loadInterstitialAd runs again.
            interstitialAd = null
            interstitialAdCallback?.onInterstitialDismissed()
        }

        override fun onAdFailedToShowFullScreenContent(adError: AdError) {
            interstitialAd = null
            interstitialAdCallback?.onInterstitialShowError()
        }
    }
}
