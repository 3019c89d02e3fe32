/*
 * Runs the app's ads from one shared object: it starts the Mobile Ads SDK, loads each banner once
 * per view and loads and shows interstitials. All interstitial calls share one stored ad and one
 * stored caller callback. The object registers itself as the full-screen callback of every
 * interstitial it loads, so showing or failing to show clears the stored ad and notifies whichever
 * callback was stored last. Call loadInterstitialAd before showInterstitial, or use
 * loadAndShowInterstitialAd to do both in one step.
 */
package pedometer.stepcounter.calorie.utils

import android.app.Activity
import android.content.Context
import android.view.View
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import java.lang.ref.WeakReference
import pedometer.stepcounter.calorie.interfaces.ads.IInterstitialAdCallback

object AdUtils : FullScreenContentCallback() {
  /**
   * One request object is reused by every banner and interstitial load below.
   */
  var AD_REQUEST: AdRequest = AdRequest.Builder().build()
  /**
   * When false, loadAndShowInterstitialAd keeps a loaded ad without showing it.
   */
  var loading: Boolean = true

  fun initSDK(context: Context) {
    MobileAds.initialize(context.applicationContext) {}
  }

  private const val BANNER_INITED_TAG = "inited"

  fun loadAndShowBanner(banner: AdView?) {
    banner?.let { v ->
      if (v.tag == BANNER_INITED_TAG) {
        return
      }
      v.tag = BANNER_INITED_TAG
      v.adListener = object : AdListener() {
        override fun onAdFailedToLoad(loadAdError: LoadAdError) {
          // A failed load hides the banner in the same way as closing it.
          onAdClosed()
        }

        override fun onAdClosed() {
          v.visibility = View.GONE
        }

        override fun onAdLoaded() {
          v.visibility = View.VISIBLE
          v.tag = BANNER_INITED_TAG
        }
      }
      v.loadAd(AD_REQUEST)
    }
  }

  // ------------ interstitial ads -----------------------------------
  private var mInterstitialAd: InterstitialAd? = null
  private var mInterstitialAdCallback: IInterstitialAdCallback? = null


  /**
   * The loaded ad is only stored here, and showInterstitial shows it later. A failure notifies the
   * callback stored by an earlier show call, if any.
   */
  fun loadInterstitialAd(context: Context, appId: String) {
    InterstitialAd.load(context, appId, AD_REQUEST, object : InterstitialAdLoadCallback() {
      override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        this@AdUtils.mInterstitialAd = null
        mInterstitialAdCallback?.onInterstitialShowOrError()
      }

      override fun onAdLoaded(interstitialAd: InterstitialAd) {
        super.onAdLoaded(interstitialAd)
        this@AdUtils.mInterstitialAd = interstitialAd
        interstitialAd.fullScreenContentCallback = this@AdUtils
      }
    })
  }

  /**
   * Returns whether a loaded ad was shown. With no ad loaded, the given callback fires at once.
   */
  fun showInterstitial(activity: Activity, interstitialAdCallback: IInterstitialAdCallback? = null): Boolean {
    val isLoaded = isInterstitialLoaded()
    if (isLoaded) {
      // The callback is stored before show so that this object's content callbacks report to it.
      this.mInterstitialAdCallback = interstitialAdCallback
      mInterstitialAd?.show(activity)
      // Cleared right away so the same ad cannot be shown twice.
      mInterstitialAd = null
    } else {
      interstitialAdCallback?.onInterstitialShowOrError()
    }
    return isLoaded
  }

  fun loadAndShowInterstitialAd(
    activity: Activity,
    appId: String,
    interstitialAdCallback: IInterstitialAdCallback? = null
  ) {
    this@AdUtils.mInterstitialAdCallback = interstitialAdCallback
    // The load finishes later, so the activity is held weakly. If the activity is gone by then,
    // the ad stays stored but is not shown.
    val weakReferenceActivity = WeakReference<Activity>(activity)
    InterstitialAd.load(activity, appId, AD_REQUEST, object : InterstitialAdLoadCallback() {
      override fun onAdLoaded(interstitialAd: InterstitialAd) {
        this@AdUtils.mInterstitialAd = interstitialAd
        interstitialAd.fullScreenContentCallback = this@AdUtils
        if (loading) {
          weakReferenceActivity.get()?.let {
            interstitialAd.show(it)
          }
        }
      }

      override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        // Failure goes to the callback passed to this call, not to the stored field.
        interstitialAdCallback?.onInterstitialShowOrError()
      }
    })
  }

  /**
   * The callback fires when the ad appears, not when it is dismissed.
   */
  override fun onAdShowedFullScreenContent() {
    this@AdUtils.mInterstitialAd = null
    this@AdUtils.mInterstitialAdCallback?.onInterstitialShowOrError()
  }

  /**
   * A loaded ad that cannot be shown is dropped, and the caller hears of it as of a shown one.
   */
  override fun onAdFailedToShowFullScreenContent(adError: AdError) {
    this@AdUtils.mInterstitialAd = null
    this@AdUtils.mInterstitialAdCallback?.onInterstitialShowOrError()
  }


  private fun isInterstitialLoaded(): Boolean {
    return mInterstitialAd != null
  }
}
