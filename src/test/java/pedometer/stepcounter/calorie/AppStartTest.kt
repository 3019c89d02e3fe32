/*
 * Checks the cold start: which application class is in use, that there is a single launcher
 * activity, and what exists once MainActivity is set up and the main looper is idled. After that
 * it expects the splash fragment, a registered DateChangerReceiver and one broadcast to
 * NotificationReceiver.
 */
package pedometer.stepcounter.calorie

import android.content.Intent
import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import pedometer.stepcounter.calorie.receiver.DateChangerReceiver
import pedometer.stepcounter.calorie.receiver.NotificationReceiver
import pedometer.stepcounter.calorie.ui.activitys.MainActivity
import pedometer.stepcounter.calorie.ui.fragments.SplashFragment

@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    @Test
    fun launcherStartsApplicationAndShowsSplash() {
        val app = RuntimeEnvironment.getApplication()
        assertTrue(app is PedometerApplication)

        // single() fails the test if the manifest declares more than one launcher activity or
        // none.
        val launch = app.packageManager.queryIntentActivities(
            Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName), 0
        ).single().activityInfo
        assertEquals(MainActivity::class.java.name, launch.name)

        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Idling runs the fragment transaction committed in onCreate, so afterwards the splash
        // fragment is in the content view.
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(activity.supportFragmentManager.findFragmentById(android.R.id.content) is SplashFragment)
        // The date receiver is registered and the reminders got their init action.
        assertTrue(shadowOf(app).registeredReceivers.any { it.broadcastReceiver is DateChangerReceiver })
        // single() also asserts that no other broadcast was sent during start.
        val init = shadowOf(app).broadcastIntents.single()
        assertEquals("pedometer.notification_init", init.action)
        assertEquals(NotificationReceiver::class.java.name, init.component!!.className)
    }
}
