package pedometer.stepcounter.calorie.utils

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager

import pedometer.stepcounter.calorie.interfaces.utils.IStepAccelerometerListener

/**
 * Detects steps from the linear acceleration sensor by looking for direction changes
 * of the averaged signal whose amplitude exceeds the sensitivity.
 */
class StepAccelerometerUtils(var mSensitivity: Float, private var mListener: IStepAccelerometerListener?) : SensorEventListener {

    private var mYOffset: Float = 0f
    /**
     * Only index 0 is read or written.
     */
    private val mLastSensorValues = FloatArray(2)
    private val mScale = FloatArray(2)
    private val mLastDirection = FloatArray(6)
    private val mLastExtremes = arrayOf(FloatArray(6), FloatArray(6))
    private val mLastDiff = FloatArray(6)
    private var mLastMatch = -1

    val TAG : String = StepAccelerometerUtils::class.java.simpleName

    init {
        val h = 480f
        mYOffset = h * 0.5f
        // Gives mYOffset = 240, mScale[0] ≈ -12.24 and mScale[1] = -4.0.
        mScale[0] = -(mYOffset * (1.0f / (SensorManager.STANDARD_GRAVITY * 2)))
        mScale[1] = -(mYOffset * (1.0f / (SensorManager.MAGNETIC_FIELD_EARTH_MAX)))
    }

    override fun onSensorChanged(event: SensorEvent?) {
        if (event == null) return
        // Events from any other sensor type are ignored so they cannot disturb the peak state.
        if (event.sensor.type != Sensor.TYPE_LINEAR_ACCELERATION) return

        MLog.e(TAG, "${event.values[0]}, ${event.values[1]}, ${event.values[2]}")

        var vSum = 0f
        // All three axes are averaged, each with mScale[1]. Values 1.0, 1.0 and 1.0 give 236.0.
        for (i in 0..2) {
            val v = mYOffset + event.values[i] * mScale[1]
            vSum += v
        }
        val k = 0
        val v = vSum / 3
        MLog.e(TAG, "$v")
        val direction = if (v > mLastSensorValues[k]) 1.0f else if (v < mLastSensorValues[k]) -1.0f else 0.0f
        // Only an exact reversal counts. A direction of 0 (which equals -0) breaks the sequence.
        if (direction != 0f && direction == -mLastDirection[k]) {
            // Direction changed
            val extType = if (direction > 0.0f) 0 else 1 // minumum or maximum?
            mLastExtremes[extType][k] = mLastSensorValues[k]
            val diff = Math.abs(mLastExtremes[extType][k] - mLastExtremes[1 - extType][k])

            if (diff > mSensitivity) {
                // The swing must lie between 2/3 and 3 times the previous swing. A minimum cannot
                // follow a matched maximum, and a maximum cannot follow a matched minimum.
                val isAlmostAsLargeAsPrevious = diff > mLastDiff[k] * 2 / 3
                val isPreviousLargeEnough = mLastDiff[k] > diff / 3
                val isNotContra = mLastMatch != 1 - extType

                if (isAlmostAsLargeAsPrevious && isPreviousLargeEnough && isNotContra) {
                    if (mListener != null) {
                        mListener!!.onStep()
                    }
                    mLastMatch = extType
                } else {
                    mLastMatch = -1
                }
            }
            // Kept even when under the sensitivity, so it becomes the next reference.
            mLastDiff[k] = diff
        }
        mLastDirection[k] = direction
        mLastSensorValues[k] = v
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {

    }

    companion object {
        /**
         * Accelerometer sensitivity. The lower the value, the more sensitive the pedometer becomes. The fine tuning of this parameter
         * is a trade-off between false step detection (too sensitive) and miss detection (not sensitive enough).
         */
        val minSensitivity = 1.97f;
        /**
         * mSensitivity is not clamped to these bounds here.
         */
        val maxSensitivity = 50.62f;
    }

}
