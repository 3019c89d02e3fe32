/*
 * Robolectric tests of application start, ads, consent, the rate-us and sensitivity dialogs, and
 * the permission request. Each test builds its state through TestApp helpers and SharedPrefs,
 * drives the UI or calls methods directly, and then lets posted work run with run() before
 * asserting. The ad tests check the path where no ad is shown: banners hide, interstitial
 * callbacks report errors and the activity's shown flags stay false.
 */
package pedometer.stepcounter.calorie

import android.content.Context
import android.content.pm.PackageManager
import android.view.View
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.google.android.gms.ads.AdView
import com.google.android.ump.FormError
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter
import pedometer.stepcounter.calorie.TestApp.app
import pedometer.stepcounter.calorie.TestApp.click
import pedometer.stepcounter.calorie.TestApp.mainContent
import pedometer.stepcounter.calorie.TestApp.page
import pedometer.stepcounter.calorie.TestApp.run
import pedometer.stepcounter.calorie.TestApp.saveBodyData
import pedometer.stepcounter.calorie.TestApp.screen
import pedometer.stepcounter.calorie.interfaces.ads.IInterstitialAdCallback
import pedometer.stepcounter.calorie.interfaces.dialogs.IAccelerometerSensivityDialogCallback
import pedometer.stepcounter.calorie.interfaces.dialogs.IRateDialogCallback
import pedometer.stepcounter.calorie.services.PedometerService
import pedometer.stepcounter.calorie.sharedpreferences.SharedPrefs
import pedometer.stepcounter.calorie.ui.dialogs.AccelerometerSensitivityDialog
import pedometer.stepcounter.calorie.ui.dialogs.RateUsDialog
import pedometer.stepcounter.calorie.ui.fragments.StepLengthFragment
import pedometer.stepcounter.calorie.utils.AdUtils
import pedometer.stepcounter.calorie.utils.AdsManager
import pedometer.stepcounter.calorie.utils.GoogleMobileAdsConsentManager
import pedometer.stepcounter.calorie.utils.IInterstitialAdCallback as IAdsManagerCallback

@RunWith(RobolectricTestRunner::class)
class AdsAndDialogsTest {

    @Test
    fun applicationStartBindsTheServiceWhenTheSavedSwitchIsOn() {
        TestApp.grantForegroundServicePermission()
        saveBodyData()
        SharedPrefs.putBoolean("pedometer_service_on", true)
        // attachBaseContext is protected, so reflection calls it on a fresh PedometerApplication
        // with the test app's base context. The assertions expect this call to start
        // PedometerService, leave the saved switch on and bind exactly one service connection.
        ReflectionHelpers.callInstanceMethod<Unit>(PedometerApplication(), "attachBaseContext",
            ClassParameter.from(Context::class.java, app.baseContext))
        assertTrue(shadowOf(app).allStartedServices.any { it.component?.className == PedometerService::class.java.name })
        assertTrue(SharedPrefs.getBoolean("pedometer_service_on"))
        assertEquals(1, shadowOf(app).boundServiceConnections.size)
    }

    @Test
    fun bannersHideAndInterstitialsReportTheirErrorWhileTheAppGoesOn() {
        TestApp.savedUser()
        val activity = mainContent()
        run()
        // The banner is expected to be GONE, not INVISIBLE, once the main content has run.
        assertEquals(View.GONE, activity.findViewById<AdView>(R.id.banner).visibility)

        // Stats and step length try their interstitials: none is shown, the flags stay unset.
        page(activity, 1)
        assertFalse(activity.mIsStatsInterstitionalAdShown)
        page(activity, 2)
        click(activity, R.id.linear_step_length_layout)
        assertTrue(screen(activity) is StepLengthFragment)
        assertFalse(activity.getMIsStepLengthInterstitionalAdShown())

        var reported = 0
        // Both interstitial paths are driven here. AdUtils is expected to call its callback once,
        // and AdsManager, asked to show after its load has had time to run, is expected to report
        // one show error.
        AdUtils.loadAndShowInterstitialAd(activity, "unit", object : IInterstitialAdCallback {
            override fun onInterstitialShowOrError() { reported++ }
        })
        var showErrors = 0
        val adsManager = AdsManager(activity, "unit")
        adsManager.loadInterstitialAd()
        run()
        adsManager.showInterstitialAd(object : IAdsManagerCallback {
            override fun onInterstitialLoadError() {}
            override fun onInterstitialDismissed() {}
            override fun onInterstitialShowError() { showErrors++ }
        })
        assertEquals(1, reported)
        assertEquals(1, showErrors)

        // With no ad loaded, a show reports to the callback it is given, not to an earlier one.
        var shown = 0
        // showInterstitial returns false when nothing is shown, and the callback still fires once.
        assertFalse(AdUtils.showInterstitial(activity, object : IInterstitialAdCallback {
            override fun onInterstitialShowOrError() { shown++ }
        }))
        assertEquals(1, shown)
        assertEquals(1, reported)
    }

    @Test
    fun consentIsGatheredWithoutAFormAndAdsMayBeRequested() {
        val activity = TestApp.launch()
        val manager = GoogleMobileAdsConsentManager.getInstance(activity)
        var result: Array<FormError?>? = null
        // The listener stores the error in a one-element array, so a call with a null error can be
        // told apart from no call: result stays null unless the listener ran.
        manager.gatherConsent(activity) { error -> result = arrayOf(error) }
        run()
        assertNull(result!!.single())
        assertTrue(manager.canRequestAds)
        assertFalse(manager.isPrivacyOptionsRequired)
    }

    @Test
    fun rateUsCountsItsShowingsAndHandsBackTheChoice() {
        val activity = TestApp.launch()
        val events = mutableListOf<String>()
        val callback = object : IRateDialogCallback {
            override fun onRateClicked(dialog: RateUsDialog) { events += "rate" }
            override fun onCanceled() { events += "cancel" }
        }
        RateUsDialog(activity, callback).show()
        // On the first showing the opt-out button is hidden.
        assertEquals(View.GONE, ShadowDialog.getLatestDialog().findViewById<View>(R.id.not_show_button).visibility)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.ok_button).performClick()
        RateUsDialog(activity, callback).show()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.cancel_button).performClick()
        assertEquals(listOf("rate", "cancel"), events)
        // The cancel click is expected to dismiss the second dialog.
        assertFalse(ShadowDialog.getLatestDialog().isShowing)

        // From the third showing on the user may opt out.
        RateUsDialog(activity, callback).show()
        val notShow = ShadowDialog.getLatestDialog().findViewById<View>(R.id.not_show_button)
        assertEquals(View.VISIBLE, notShow.visibility)
        notShow.performClick()
        // After three showings the stored count is expected to be 3, and the opt-out click stores
        // rate_us_not_show as true.
        assertEquals(3, SharedPrefs.getInt("rate_us_show_count"))
        assertTrue(SharedPrefs.getBoolean("rate_us_not_show"))
    }

    @Test
    fun sensitivityDialogHandsBackTheChosenValue() {
        val activity = TestApp.launch()
        var chosen = 0f
        val dialog = AccelerometerSensitivityDialog(activity, 12.5f, object : IAccelerometerSensivityDialogCallback {
            override fun onSensivityChanged(value: Float) { chosen = value }
        })
        dialog.initAndCreate()
        dialog.show()
        val shown = ShadowDialog.getLatestDialog() as AlertDialog
        // The text view starts from the value passed to the constructor, shown with one decimal.
        assertEquals("12.5", shown.findViewById<TextView>(R.id.value_text_view)!!.text)
        // Setting progress fires the seek bar's listener. The test pins that progress 1803 reads
        // as 20.0, so any change to the mapping from progress to value must keep this pair or
        // update the test.
        shown.findViewById<SeekBar>(R.id.value_seek_bar)!!.progress = 1803
        assertEquals("20.0", shown.findViewById<TextView>(R.id.value_text_view)!!.text)
        // The callback is checked only after the positive button is clicked and run() has run, and
        // it must be within 0.001 of 20.
        shown.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        run()
        assertEquals(20f, chosen, 0.001f)
    }

    @Test
    fun checkPermissionsAsksForTheManifestsMissingPermissionsAndHearsTheGrant() {
        val activity = TestApp.launch()
        activity.checkPermissions()
        // lastRequestedPermission records the permissions and the request code passed by
        // PermissionsUtils. The test requires activity recognition and notifications among them
        // and excludes the health foreground-service permission.
        val request = shadowOf(activity).lastRequestedPermission
        val asked = request.requestedPermissions.toList()
        assertTrue(asked.containsAll(listOf("android.permission.ACTIVITY_RECOGNITION", "android.permission.POST_NOTIFICATIONS")))
        assertFalse(asked.contains("android.permission.FOREGROUND_SERVICE_HEALTH"))

        val granted = IntArray(asked.size) { PackageManager.PERMISSION_GRANTED }
        // The same request code matches PERMISSIONS_REQUEST_CODE in MainActivity and goes on to
        // permissionGranted. With the first result denied no log line is written, and with all
        // granted onPermissionsGranted logs one message under the MainActivity tag.
        activity.onRequestPermissionsResult(request.requestCode, asked.toTypedArray(),
            granted.copyOf().also { it[0] = PackageManager.PERMISSION_DENIED })
        assertTrue(ShadowLog.getLogsForTag("MainActivity").isEmpty())
        activity.onRequestPermissionsResult(request.requestCode, asked.toTypedArray(), granted)
        assertEquals("all permissions granted", ShadowLog.getLogsForTag("MainActivity").single().msg)
    }
}
