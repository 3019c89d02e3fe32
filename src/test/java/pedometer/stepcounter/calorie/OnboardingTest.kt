/*
 * Drives MainActivity's onboarding under Robolectric, from the timed splash through the runtime
 * permission prompts to the body data form and its save. Each test launches the activity with
 * TestApp helpers, advances the main looper with run, and then checks which fragment screen
 * returns. Permission answers go back through answerPermissionRequest, which needs a request to be
 * pending. Granted permissions and saved shared preferences decide where the splash leads.
 */
package pedometer.stepcounter.calorie

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.widget.NumberPicker
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import pedometer.stepcounter.calorie.TestApp.app
import pedometer.stepcounter.calorie.TestApp.click
import pedometer.stepcounter.calorie.TestApp.grantRuntimePermissions
import pedometer.stepcounter.calorie.TestApp.latestDialog
import pedometer.stepcounter.calorie.TestApp.launchPastSplash
import pedometer.stepcounter.calorie.TestApp.run
import pedometer.stepcounter.calorie.TestApp.saveBodyData
import pedometer.stepcounter.calorie.TestApp.screen
import pedometer.stepcounter.calorie.TestApp.scrollTo
import pedometer.stepcounter.calorie.sharedpreferences.SharedPrefs
import pedometer.stepcounter.calorie.ui.activitys.MainActivity
import pedometer.stepcounter.calorie.ui.fragments.ImportantInfoFragment
import pedometer.stepcounter.calorie.ui.fragments.InputSettingsFragment
import pedometer.stepcounter.calorie.ui.fragments.MainContentFragment
import pedometer.stepcounter.calorie.ui.fragments.RequestPermissionsFragment
import pedometer.stepcounter.calorie.ui.fragments.SplashFragment

@RunWith(RobolectricTestRunner::class)
class OnboardingTest {

    @Test
    fun splashGoesOnByItselfToThePermissionsScreenOnce() {
        val activity = TestApp.launch()
        run(4900)
        assertTrue(screen(activity) is SplashFragment)
        run(600)
        val permissionsScreen = screen(activity)
        assertTrue(permissionsScreen is RequestPermissionsFragment)
        run(6000)
        assertSame(permissionsScreen, screen(activity))
    }

    @Test
    fun splashLeftAndResumedStillGoesOn() {
        TestApp.closeDatabase()
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        run(2000)
        // The pause comes at 2 s and the resume at 3 s, so the splash timer must survive a pause.
        // After 6 s more, the permissions screen must be up.
        controller.pause()
        run(1000)
        controller.resume()
        run(6000)
        assertTrue(screen(controller.get()) is RequestPermissionsFragment)
    }

    @Test
    fun splashWithPermissionsGoesToInputSettingsOrToMainContentOnceDataIsSaved() {
        // With permissions already granted, the splash skips the permissions screen. The second
        // launch, after saveBodyData, shows that saved data moves it past the form as well.
        grantRuntimePermissions()
        assertTrue(screen(launchPastSplash()) is InputSettingsFragment)
        saveBodyData()
        assertTrue(screen(launchPastSplash()) is MainContentFragment)
    }

    /** Answers the system prompt as Android does, which also ends the pending request. */
    private fun answerPermissionRequest(activity: MainActivity, granted: Boolean) {
        // The shadow keeps the last requestPermissions call, so this answers whichever request is
        // open.
        val request = shadowOf(activity).lastRequestedPermission
        // Granting in the shadow application first makes later permission checks agree with the
        // result sent back.
        if (granted) shadowOf(app).grantPermissions(*request.requestedPermissions)
        val result = if (granted) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
        val answer = Intent()
            .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, request.requestedPermissions)
            .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, IntArray(request.requestedPermissions.size) { result })
        // Dispatching through the activity result path with the framework's request-permissions
        // tag reaches the activity's permission callback and ends the pending request, so another
        // request can follow.
        shadowOf(activity).internalCallDispatchActivityResult(
            "@android:requestPermissions:", request.requestCode, Activity.RESULT_OK, answer)
        // Lets any request or screen change posted by the callback take place before the caller
        // checks.
        run()
    }

    @Test
    fun nextAsksActivityRecognitionThenNotificationsAndGoesOnWhenDenied() {
        val activity = launchPastSplash()
        click(activity, R.id.next_button)
        assertEquals(Manifest.permission.ACTIVITY_RECOGNITION, shadowOf(activity).lastRequestedPermission.requestedPermissions.single())
        // While a system prompt is up the window is dimmed to 0.6 alpha; the check after the
        // denial expects 1 again.
        assertEquals(0.6f, activity.window.attributes.alpha)

        answerPermissionRequest(activity, granted = true)
        assertEquals(Manifest.permission.POST_NOTIFICATIONS, shadowOf(activity).lastRequestedPermission.requestedPermissions.single())
        // Granting activity recognition only leads on to the notification prompt; the screen
        // stays.
        assertTrue(screen(activity) is RequestPermissionsFragment)

        // Even a denied notification permission leads to the form, with the dim removed.
        answerPermissionRequest(activity, granted = false)
        assertEquals(1f, activity.window.attributes.alpha)
        assertTrue(screen(activity) is InputSettingsFragment)
    }

    @Test
    fun afterADenialNextExplainsAndItsButtonAsksAgain() {
        // With a rationale due for activity recognition, next opens an explanation dialog instead
        // of requesting at once.
        shadowOf(app.packageManager).setShouldShowRequestPermissionRationale(Manifest.permission.ACTIVITY_RECOGNITION, true)
        val activity = launchPastSplash()
        click(activity, R.id.next_button)
        val explanation = latestDialog()
        assertTrue(explanation.isShowing)
        assertEquals(app.getString(R.string.activity_permission_explanation),
            explanation.findViewById<TextView>(android.R.id.message)!!.text.toString())

        // The request is made only from the explanation's positive button.
        explanation.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        run()
        assertEquals(Manifest.permission.ACTIVITY_RECOGNITION, shadowOf(activity).lastRequestedPermission.requestedPermissions.single())
        answerPermissionRequest(activity, granted = true)
        assertEquals(Manifest.permission.POST_NOTIFICATIONS, shadowOf(activity).lastRequestedPermission.requestedPermissions.single())
        answerPermissionRequest(activity, granted = true)
        assertTrue(screen(activity) is InputSettingsFragment)
    }

    @Test
    fun bodyDataDialogsChangeValuesAndUnitsAndSaveStoresThem() {
        grantRuntimePermissions()
        val activity = launchPastSplash()
        assertEquals("170", activity.findViewById<TextView>(R.id.height_tv).text)
        // Defaults before any choice: 170 cm and 70.0 kg.
        assertEquals("70.0", activity.findViewById<TextView>(R.id.weight).text)

        // Height: 170 cm switched to feet (5.5 ft shown), then OK.
        click(activity, R.id.height_tv)
        // Row 1 of the units picker is feet. The height label changes to feet, and the weight unit
        // moves to lbs along with it.
        latestDialog().findViewById<NumberPicker>(R.id.units_number_picker)!!.scrollTo(1)
        latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        run()
        assertEquals("5.5", activity.findViewById<TextView>(R.id.height_tv).text)
        assertEquals("ft", activity.findViewById<TextView>(R.id.height_unit).text)
        assertEquals("lbs", activity.findViewById<TextView>(R.id.weight_unit).text)

        // Weight: 80 kg picked in kg, which brings the metric units back.
        click(activity, R.id.weight)
        val dialog = latestDialog()
        dialog.findViewById<NumberPicker>(R.id.units_number_picker)!!.scrollTo(0)
        // Whole part 80 and tenths 0 give 80.0 kg.
        dialog.findViewById<NumberPicker>(R.id.value_number_picker)!!.value = 80
        dialog.findViewById<NumberPicker>(R.id.subvalue_number_picker)!!.value = 0
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        run()
        assertEquals("80.0", activity.findViewById<TextView>(R.id.weight).text)
        assertEquals("kg", activity.findViewById<TextView>(R.id.weight_unit).text)
        assertEquals("cm", activity.findViewById<TextView>(R.id.height_unit).text)

        click(activity, R.id.button_save)
        assertTrue(SharedPrefs.getBoolean("is_data_exists"))
        assertEquals(0, SharedPrefs.getInt("metrics_key"))
        // HEIGHT_key holds the height converted back from feet: 5.5 × 30.48 = 167.64 cm.
        // height_key holds the step length, here 67 cm, which fits 0.4 × 167.6 = 67.04.
        assertEquals(167.6f, SharedPrefs.getFloat("HEIGHT_key"), 0.1f)
        assertEquals(80f, SharedPrefs.getFloat("weight_key"), 0.01f)
        assertEquals(67f, SharedPrefs.getFloat("height_key"), 0.1f)
        // Save leads to the info screen, and that screen's next button leads to the main content.
        assertTrue(screen(activity) is ImportantInfoFragment)

        click(activity, R.id.next_button)
        assertTrue(screen(activity) is MainContentFragment)
    }
}
