/*
 * A fragment base that looks up a banner AdView by the id from getBannerId and drives it from the
 * fragment's lifecycle. The fragment observes itself only while a view exists. On resume the
 * banner is resumed and an ad load is posted; on pause it is paused, and it is destroyed along
 * with the view.
 */
package pedometer.stepcounter.calorie.ui.fragments

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.viewbinding.ViewBinding
import com.google.android.gms.ads.AdView
import pedometer.stepcounter.calorie.interfaces.fragments.IAdInitializer
import pedometer.stepcounter.calorie.utils.AdUtils

abstract class BanneredFragment<T : ViewBinding> : ViewBindingFragment<T>(), LifecycleObserver {
    protected var mBannerView: AdView? = null

    abstract fun getBannerId(): Int

    private fun setUpBanner() {
        mBannerView = view?.findViewById(getBannerId())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Added here and removed in onDestroyView, so each view registers once; the fragment has
        // not reached ON_RESUME at this point.
        this.lifecycle.addObserver(this)
        setUpBanner()
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        this.lifecycle.removeObserver(this)
        // The banner goes with the view; the next view sets up its own.
        mBannerView?.destroy()
        mBannerView = null
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun loadAdIfNeed() {
        mBannerView?.resume()
        // Posting to the main looper runs the loads after the current resume dispatch returns.
        Handler(Looper.getMainLooper())
            .post {
                val bannerLoader = activity as? IAdInitializer
                bannerLoader?.loadAd()
                AdUtils.loadAndShowBanner(mBannerView)
            }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun pauseBanner() {
        mBannerView?.pause()
    }
}
