/*
 * Starts the manifest's launcher activity under Robolectric and advances the main looper for a
 * configurable number of simulated seconds. It then reports the fragment shown in the content view
 * and draws the decor view into a PNG.
 */
package pedometer.stepcounter.calorie

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import java.io.File
import java.time.Duration
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * The start command (README), not a test: starts the app the way the launcher does, lets it run
 * on by itself, prints the screen it reached and saves a screenshot to target/screenshot.png.
 * Run with: mvn test -Dtest=AppLauncher [-Dlaunch.seconds=N]
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppLauncher {

    @Test
    fun launch() {
        val context = RuntimeEnvironment.getApplication()
        val launchIntent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.packageName)
        // first() throws NoSuchElementException if no activity matches the launcher intent.
        val activityInfo = context.packageManager.queryIntentActivities(launchIntent, 0).first().activityInfo
        @Suppress("UNCHECKED_CAST")
        val activityClass = Class.forName(activityInfo.name) as Class<FragmentActivity>
        println("Launcher activity from the manifest: ${activityInfo.name}; application: ${context.javaClass.name}")

        // setup() takes the activity through create, start and resume. The intent carries the
        // explicit class name, so the activity receives the same intent the query used.
        val controller = Robolectric.buildActivity(activityClass, launchIntent.setClassName(context, activityInfo.name)).setup()
        val seconds = System.getProperty("launch.seconds", "8").toLong()
        // There are ten steps of 100 ms per second: with the default of 8, 80 steps advance 8 s of
        // looper time, and delayed posts run in their order.
        for (i in 0 until seconds * 10) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
        val activity = controller.get()
        val screen = activity.supportFragmentManager.findFragmentById(android.R.id.content)
        println("Screen reached after $seconds s: ${screen?.javaClass?.simpleName}")

        val root = activity.window.decorView
        // NATIVE graphics mode lets draw render real pixels. createBitmap throws if the decor view
        // has zero width or height.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File("target/screenshot.png")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: ${file.absolutePath} (${root.width}x${root.height})")
    }
}
