/*
 * Holds the splash screen for five seconds while the splash interstitial loads, then runs the
 * consent flow and routes the user onward. The task posted in onViewCreated calls
 * getConsentStatus. A consent update that allows ads goes through showInterstitial. The other
 * outcomes shown, and every ad callback, end in checkPermissionsAndProceed, which picks the next
 * screen. One Handler holds all delayed work: onPause clears it, and onResume reposts a task that
 * skips consent and ads if the pause came before consent started.
 */
package pedometer.stepcounter.calorie.ui.fragments

import android.Manifest
import android.content.ContentValues
import android.content.Context
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.app.ActivityCompat

import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform

import pedometer.stepcounter.calorie.R
import pedometer.stepcounter.calorie.databinding.FragmentSplashBinding
import pedometer.stepcounter.calorie.enums.FragmentEnum
import pedometer.stepcounter.calorie.sharedpreferences.SharedPrefs
import pedometer.stepcounter.calorie.utils.AdUtils
import pedometer.stepcounter.calorie.utils.AdsManager
import pedometer.stepcounter.calorie.utils.IInterstitialAdCallback

class SplashFragment : ViewBindingFragment<FragmentSplashBinding>(){

    /**
     * Assigned only in getConsentStatus, so whether it is initialized tells onResume if the
     * consent step has started.
     */
    private lateinit var consentInformation: ConsentInformation
    /**
     * Delay in milliseconds, used both for the first consent check and for the task reposted after
     * a resume.
     */
    private val mSplashShowingTime: Long = 5000
    private lateinit var mRunnable: Runnable
    private val mHandler = Handler()
    private lateinit var adsManager: AdsManager

    override fun getViewBindingInflater(): (inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) -> FragmentSplashBinding =
        FragmentSplashBinding::inflate

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Loading starts here so the ad has the five-second splash to load before consent can ask
        // for it; showInterstitial relies on adsManager being created here.
        loadInterstitial()
        mHandler.postDelayed({
            getConsentStatus()
        }, mSplashShowingTime)
    }
    private fun loadInterstitial() {
        // Initialize AdsManager
        adsManager = AdsManager(
            requireContext(), requireContext().resources.getString(
                R.string.admobInterstitialIdSplash))
        adsManager.loadInterstitialAd()
    }
    override fun onResume() {
        super.onResume()
        // A pause before the consent step dropped it (see onPause), so the splash goes on here.
        val consentStepDropped = ::mRunnable.isInitialized && !::consentInformation.isInitialized
        // Reassigned on every resume; it resets AdUtils.loading and goes straight to the
        // permission check, skipping consent and the interstitial.
        mRunnable = Runnable {
            AdUtils.loading = false
            checkPermissionsAndProceed()
        }
        // On the first resume mRunnable is not yet set, so nothing is posted and the consent check
        // from onViewCreated runs; on later resumes it is posted only if consent was never
        // requested.
        if (consentStepDropped) mHandler.postDelayed(mRunnable, mSplashShowingTime)
    }

    fun getConsentStatus() {
        // Set tag for under age of consent. false means users are not under age of consent.
        val params = ConsentRequestParameters.Builder().setTagForUnderAgeOfConsent(false).build()

        // Assigning here marks the consent step as started for onResume, even if the update
        // request then fails.
        consentInformation = UserMessagingPlatform.getConsentInformation(requireContext())

        // The first lambda runs on a successful update and may show the consent form; the second
        // runs on failure and skips both the form and the interstitial.
        consentInformation.requestConsentInfoUpdate(
            requireActivity(),
            params,
            {
                UserMessagingPlatform.loadAndShowConsentFormIfRequired(requireActivity()){
                    loadAndShowError ->
                    // Logs the form result; both values are null when there was no error.
                    Log.w(
                        ContentValues.TAG,
                        String.format("%s: %s", loadAndShowError?.errorCode, loadAndShowError?.message),
                    )
                    // Consent has been gathered.
                    if (consentInformation.canRequestAds()) {
                        // The preloaded interstitial is shown only when consent allows ad
                        // requests.
                        showInterstitial()
                    } else {
                        checkPermissionsAndProceed()
                    }
                }
            },
            { requestConsentError ->
                // Consent gathering failed.
                checkPermissionsAndProceed()
            })
    }

    private fun showInterstitial(){
        // Whether the ad closes, fails to load or fails to show, each callback continues to the
        // same next-screen logic.
        adsManager.showInterstitialAd(object : IInterstitialAdCallback{
            override fun onInterstitialDismissed() {
                checkPermissionsAndProceed()
            }

            override fun onInterstitialLoadError() {
                checkPermissionsAndProceed()
            }

            override fun onInterstitialShowError() {
                checkPermissionsAndProceed()
            }

        })
    }

    /**
     * Uses NetworkCapabilities on API 29 and above and the older NetworkInfo below that; with no
     * active network or no capabilities the result is false.
     */
    private fun isInternetAvailable(): Boolean {
        val connectivityManager = requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
            val networkCapabilities = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
            if (networkCapabilities != null) {
                return networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            }
        } else {

            val networkInfo = connectivityManager.activeNetworkInfo
            return networkInfo != null && networkInfo.isConnected
        }

        return false
    }
    /**
     * Example: with both permissions granted and is_data_exists read as false, the user goes to
     * INPUT_SETTINGS_FRAGMENT; if either permission is missing, REQUEST_PERMISSION comes first
     * whatever the stored data.
     */
    private fun checkPermissionsAndProceed() {
        val notificationPermission = ActivityCompat.checkSelfPermission(
            requireContext(),
            Manifest.permission.POST_NOTIFICATIONS
        ) == PackageManager.PERMISSION_GRANTED

        // ACTIVITY_RECOGNITION is a runtime permission only from API 29, so earlier versions count
        // it as granted.
        val activityRecognitionPermission = if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.Q) {
            true
        } else {
            ActivityCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.ACTIVITY_RECOGNITION
            ) == PackageManager.PERMISSION_GRANTED
        }

        if (!notificationPermission || !activityRecognitionPermission) {
            navigate(FragmentEnum.REQUEST_PERMISSION)
        } else {
            val next = if (!SharedPrefs.getBoolean("is_data_exists")) {
                FragmentEnum.INPUT_SETTINGS_FRAGMENT
            } else {
                FragmentEnum.MAIN_CONTENT_FRAGMENT
            }
            navigate(next)
        }
    }

    override fun onPause() {
        super.onPause()
        // mRunnable is assigned in onResume, which always runs before onPause, so the lateinit is
        // set here. The second call also drops the delayed consent check posted in onViewCreated;
        // onResume then posts mRunnable instead.
        mHandler.removeCallbacks(mRunnable)
        mHandler.removeCallbacksAndMessages(null)
    }
}
