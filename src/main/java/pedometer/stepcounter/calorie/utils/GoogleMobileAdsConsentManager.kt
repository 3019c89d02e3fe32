package pedometer.stepcounter.calorie.utils

import android.app.Activity
import android.content.Context
import com.google.android.ump.ConsentDebugSettings
import com.google.android.ump.ConsentForm
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.FormError
import com.google.android.ump.UserMessagingPlatform

/**
 * Gathers ad consent through the User Messaging Platform SDK.
 */
class GoogleMobileAdsConsentManager private constructor(context: Context) {
    private val consentInformation: ConsentInformation =
        UserMessagingPlatform.getConsentInformation(context)

    /** Interface definition for a callback to be invoked when consent gathering is complete.  */
    fun interface OnConsentGatheringCompleteListener {
        // Invoked once per gatherConsent, from either the form path or the request-error path.
        fun consentGatheringComplete(error: FormError?)
    }

    /** Returns true if ads can be requested.  */
    val canRequestAds: Boolean
        get() = consentInformation.canRequestAds()

    /** Returns true if a privacy options entry point is required.  */
    val isPrivacyOptionsRequired: Boolean
        get() =
            consentInformation.privacyOptionsRequirementStatus ==
                    ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED

    /**
     * Helper method to call the UMP SDK methods to request consent information and load/show a
     * consent form if necessary.
     */
    fun gatherConsent(
        activity: Activity,
        onConsentGatheringCompleteListener: OnConsentGatheringCompleteListener
    ) {
        // The debug settings affect only devices whose hashed id is added here.
        val debugSettings =
            ConsentDebugSettings.Builder(activity)
                .addTestDeviceHashedId("TEST-DEVICE-HASHED-ID")
                .build()
        val params =
            ConsentRequestParameters.Builder().setConsentDebugSettings(debugSettings).build()
        // The consent form is loaded only after the info update succeeds. On failure the listener
        // receives the request error and no form is shown.
        consentInformation.requestConsentInfoUpdate(
            activity,
            params,
            {
                // Shows the form only when the consent status requires it; otherwise the listener
                // is called without showing anything.
                UserMessagingPlatform.loadAndShowConsentFormIfRequired(
                    activity
                ) { formError ->
                    onConsentGatheringCompleteListener.consentGatheringComplete(
                        formError
                    )
                }
            },
            { requestConsentError ->
                onConsentGatheringCompleteListener.consentGatheringComplete(
                    requestConsentError
                )
            }
        )
    }

    /** Helper method to call the UMP SDK method to show the privacy options form.  */
    fun showPrivacyOptionsForm(
        activity: Activity,
        onConsentFormDismissedListener: ConsentForm.OnConsentFormDismissedListener
    ) {
        // isPrivacyOptionsRequired reports whether this entry point is needed.
        UserMessagingPlatform.showPrivacyOptionsForm(activity, onConsentFormDismissedListener)
    }

    companion object {
        /**
         * Volatile plus double-checked locking gives one instance per process. Only the first
         * caller's context is used; later contexts are ignored.
         */
        @Volatile
        private var instance: GoogleMobileAdsConsentManager? = null
        fun getInstance(context: Context): GoogleMobileAdsConsentManager {
            return instance
                ?: synchronized(this) {
                    // The second check inside the lock stops two racing threads from both creating
                    // an instance.
                    instance
                        ?: GoogleMobileAdsConsentManager(context).also { instance = it }
                }
        }
    }
}
