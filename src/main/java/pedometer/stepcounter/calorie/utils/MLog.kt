package pedometer.stepcounter.calorie.utils

import android.util.Log
import pedometer.stepcounter.calorie.BuildConfig

/**
 * Debug log: silent in release builds.
 */
object MLog {
    fun e(tag: String, msg: String) {
        if (BuildConfig.DEBUG) {
            Log.e(tag, msg)
        }
    }
}
