package pedometer.stepcounter.calorie

import android.Manifest
import android.os.Looper
import android.view.View
import android.widget.NumberPicker
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import java.time.Duration
import java.util.Calendar
import org.mockito.Mockito
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import pedometer.stepcounter.calorie.database.AppDatabase
import pedometer.stepcounter.calorie.sharedpreferences.SharedPrefs
import pedometer.stepcounter.calorie.ui.activitys.MainActivity
import pedometer.stepcounter.calorie.ui.views.TempGrapgh

/** Test helpers: start the app's activity, run its main looper, read the shown screen. */
object TestApp {
    val app get() = RuntimeEnvironment.getApplication()

    /** The install-time permission the service needs, as a device grants it. */
    fun grantForegroundServicePermission() = shadowOf(app).grantPermissions(Manifest.permission.FOREGROUND_SERVICE_HEALTH)

    fun grantRuntimePermissions() = shadowOf(app).grantPermissions(
        Manifest.permission.ACTIVITY_RECOGNITION, Manifest.permission.POST_NOTIFICATIONS
    )

    /** A user past onboarding: permissions granted and body data saved. */
    fun savedUser() {
        grantForegroundServicePermission()
        grantRuntimePermissions()
        saveBodyData()
    }

    /** Saved body data as InputSettingsFragment stores it: 175 cm, 70 kg, 70 cm steps. */
    fun saveBodyData() {
        SharedPrefs.initPrefs(app)
        SharedPrefs.putBoolean("is_data_exists", true)
        SharedPrefs.putFloat("HEIGHT_key", 175f)
        SharedPrefs.putFloat("weight_key", 70f)
        SharedPrefs.putFloat("height_key", 70f)
    }

    /** The database singleton outlives a test's app: each test starts with its own. */
    fun closeDatabase() {
        AppDatabase.getInstance()?.close()
        AppDatabase.destroyInstance()
    }

    fun launch(): MainActivity {
        closeDatabase()
        return Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    fun run(millis: Long = 0) {
        val looper = shadowOf(Looper.getMainLooper())
        for (i in 0 until millis / 100) looper.idleFor(Duration.ofMillis(100))
        looper.idle()
    }

    /** Past the splash: its 5 s delay, the consent step and the interstitial attempt. */
    fun launchPastSplash(): MainActivity = launch().also { run(5500) }

    /** The main content of a saved user, step counting off, the first-visit help dialog closed. */
    fun mainContent(): MainActivity {
        SharedPrefs.initPrefs(app).putBoolean("pedometer_service_on", false)
        return launchPastSplash().also { latestDialog().dismiss() }
    }

    /** Taps a view of the activity and lets the app answer. */
    fun click(activity: MainActivity, id: Int) {
        activity.findViewById<View>(id).performClick()
        run()
    }

    fun page(activity: MainActivity, position: Int) {
        activity.findViewById<ViewPager>(R.id.view_pager).currentItem = position
        run()
    }

    fun latestDialog() = ShadowDialog.getLatestDialog() as AlertDialog

    /** Turns a picker as a user's scroll does: the value changes, then its listener hears of it. */
    fun NumberPicker.scrollTo(newValue: Int) {
        val old = value
        value = newValue
        shadowOf(this).onValueChangeListener.onValueChange(this, old, newValue)
    }

    /** The rows a graph was last given, by their time. */
    fun graphValues(graph: TempGrapgh) =
        TempGrapgh::class.java.getDeclaredField("mValues").apply { isAccessible = true }.get(graph) as Map<*, *>

    fun screen(activity: MainActivity): Fragment? =
        activity.supportFragmentManager.findFragmentById(android.R.id.content)

    /** Runs block with the app's clock, Calendar.getInstance(), reading now() on this thread. */
    fun <T> withClock(now: () -> Long, block: () -> T): T =
        Mockito.mockStatic(Calendar::class.java, Mockito.CALLS_REAL_METHODS).use { clock ->
            clock.`when`<Calendar> { Calendar.getInstance() }
                .thenAnswer { (it.callRealMethod() as Calendar).apply { timeInMillis = now() } }
            block()
        }

    /** A local time in December 2026. */
    fun december(day: Int, hour: Int, minute: Int): Long =
        Calendar.getInstance().apply { set(2026, Calendar.DECEMBER, day, hour, minute) }.timeInMillis
}
