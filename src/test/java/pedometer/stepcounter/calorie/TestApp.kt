package pedometer.stepcounter.calorie

import android.Manifest
import android.os.Looper
import androidx.fragment.app.Fragment
import java.time.Duration
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import pedometer.stepcounter.calorie.sharedpreferences.SharedPrefs
import pedometer.stepcounter.calorie.ui.activitys.MainActivity

/** Test helpers: start the app's activity, run its main looper, read the shown screen. */
object TestApp {
    val app get() = RuntimeEnvironment.getApplication()

    fun grantRuntimePermissions() = shadowOf(app).grantPermissions(
        Manifest.permission.ACTIVITY_RECOGNITION, Manifest.permission.POST_NOTIFICATIONS
    )

    /** Saved body data as InputSettingsFragment stores it: 175 cm, 70 kg, 70 cm steps. */
    fun saveBodyData() {
        SharedPrefs.initPrefs(app)
        SharedPrefs.putBoolean("is_data_exists", true)
        SharedPrefs.putFloat("HEIGHT_key", 175f)
        SharedPrefs.putFloat("weight_key", 70f)
        SharedPrefs.putFloat("height_key", 70f)
    }

    fun launch(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    fun run(millis: Long = 0) {
        val looper = shadowOf(Looper.getMainLooper())
        for (i in 0 until millis / 100) looper.idleFor(Duration.ofMillis(100))
        looper.idle()
    }

    /** Past the splash: its 5 s delay, the consent step and the interstitial attempt. */
    fun launchPastSplash(): MainActivity = launch().also { run(5500) }

    fun screen(activity: MainActivity): Fragment? =
        activity.supportFragmentManager.findFragmentById(android.R.id.content)
}
