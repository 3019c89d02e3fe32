/*
 * Declares a file-private log tag string for the PedometerApplicationKt class.
 */
@file:JvmName("PedometerApplicationKt")

package pedometer.stepcounter.calorie

private const val LOG_TAG = "MyApplication"
