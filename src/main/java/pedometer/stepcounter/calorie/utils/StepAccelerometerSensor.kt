/*
 * Turns raw accelerometer samples into step callbacks by tracking the peaks and valleys of an
 * averaged signal. Each sample is scaled, averaged over three axes and compared with the previous
 * one. On a reversal, the previous value is stored as a maximum or a minimum, and the swing to the
 * opposite extreme is tested against mLimit and the prior swing. Only slot 0 of each history array
 * is used.
 */
package pedometer.stepcounter.calorie.utils

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager

class StepAccelerometerSensor(sensitiviti: Float, listener: IStepListener) : SensorEventListener {
    private val TAG = "StepAccelerometerSensor"

    private var mLimit = 6.66f
    private val mLastValues = FloatArray(6)
    private val mScale = FloatArray(2)
    private val mLastDirections = FloatArray(6)
    private val mLastExtremes = arrayOf(
        FloatArray(6), FloatArray(6)
    )
    private val mLastDiff = FloatArray(6)
    private var mLastMatch = -1

    private var mStepListeners: IStepListener? = null

    private var mYOffset: Float = 0f

    init {
        setSensitivity(sensitiviti)
        mStepListeners = listener

        var h = 480
        this.mYOffset = h * 0.5f
        this.mScale[0] = -(h * 0.5f * (1.0f / (SensorManager.STANDARD_GRAVITY * 2)))
        this.mScale[1] = -(h * 0.5f * (1.0f / (SensorManager.MAGNETIC_FIELD_EARTH_MAX)))
    }

    override fun onSensorChanged(event: SensorEvent) {
        MLog.e(TAG, "onSensorChanged")

        synchronized(this) {
            if (event.sensor.type == Sensor.TYPE_ACCELEROMETER) {
                var vSum = 0f
                for (i in 0..2) {
                    // mScale[1] is -240 / MAGNETIC_FIELD_EARTH_MAX, which is -4, so the signal is
                    // centred on 240. A reading of 2.0 on each axis gives 232.
                    val v = mYOffset + (event.values[i] * mScale[1])
                    vSum += v
                }
                val k = 0
                val v = vSum / 3
                val direction = if (v > mLastValues[k]) 1.0f else (if (v < mLastValues[k]) -1.0f else 0.0f)
                // Only an exact reversal counts. A flat sample gives direction 0, so neither it
                // (0 equals -0) nor the next move is treated as a reversal.
                if (direction != 0f && direction == -mLastDirections[k]) {
                    MLog.e(TAG, "check direction")
                    // Direction changed
                    val extType = if (direction > 0.0f) 0 else 1 // minumum or maximum?
                    mLastExtremes[extType][k] = mLastValues[k]
                    // The swing is the gap between the extreme just found and the last extreme of
                    // the opposite kind. For example, a peak of 250 after a valley of 238 gives
                    // 12.
                    val diff = Math.abs(mLastExtremes[extType][k] - mLastExtremes[1 - extType][k])

                    if (diff > mLimit) {
                        MLog.e(TAG, "diff > limit")
                        // With a limit of 6.66, a first swing of 10 fails because the stored
                        // previous swing is 0. A second swing of 10 then passes all three tests
                        // and counts a step.
                        val isAlmostAsLargeAsPrevious = diff > (mLastDiff[k] * 2 / 3)
                        val isPreviousLargeEnough = mLastDiff[k] > (diff / 3)
                        // After a step at one kind of extreme, a large swing at the opposite kind
                        // fails here and resets mLastMatch to -1. As a result, steps are counted
                        // at every second reversal.
                        val isNotContra = mLastMatch != 1 - extType

                        if (isAlmostAsLargeAsPrevious && isPreviousLargeEnough && isNotContra) {
                            MLog.e(TAG, "step add")
                            mStepListeners?.onStep()

                            mLastMatch = extType
                        }else {
                            MLog.e(TAG, "step not add")
                            mLastMatch = -1
                        }
                    }
                    // Stored even when the swing is below the limit, so small swings lower the
                    // reference used for the next comparison.
                    mLastDiff[k] = diff
                }
                mLastDirections[k] = direction
                mLastValues[k] = v
            }
        }
    }

    fun setSensitivity(sensitivity: Float) {
        mLimit = sensitivity
    }

    fun setStepListener(listener: IStepListener) {
        mStepListeners = listener
    }

    override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {
    }

    interface IStepListener {
        fun onStep()
    }

}
