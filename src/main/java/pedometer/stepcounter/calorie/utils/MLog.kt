package pedometer.stepcounter.calorie.utils

import android.util.Log

/**
 * The app's log: every message goes to the error level, so it shows under any log filter.
 */
object MLog {
    fun e(tag: String, msg: String) {
        Log.e(tag, msg)
    }
}
