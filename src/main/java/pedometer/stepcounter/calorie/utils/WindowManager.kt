package pedometer.stepcounter.calorie.utils

import android.app.Activity

/**
 * Dims the activity's window while a dialog or a system prompt is over it (alpha below 1), and
 * restores it with alpha 1.
 */
class WindowManager {
    fun windowManagerAlpha(activity: Activity, alpha: Float) {
        val attributes = activity.window.attributes
        attributes.alpha = alpha
        activity.window.attributes = attributes
    }
}
