/*
 * Picks a step source and turns its events into a running count for an IStepSensorUtlisListener. A
 * constructor chooses the sensor, register zeroes mStepCount and subscribes, and onSensorChanged
 * routes each event to a handler for its type, reporting only when the count rose. Accelerometer
 * events go to a StepAccelerometerSensor, which calls onStep on this object within the same call,
 * so that increment is caught by the before-and-after comparison. register must run before events
 * arrive, and unregister stops them.
 */
package pedometer.stepcounter.calorie.utils

import android.content.Context
import android.content.pm.PackageManager
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.Build

import androidx.core.content.ContextCompat

import pedometer.stepcounter.calorie.interfaces.utils.IStepSensorUtlisListener
import pedometer.stepcounter.calorie.sharedpreferences.SharedPrefs

/**
 * Gets a step count using either the TYPE_STEP_COUNT or TYPE_STEP_DETECTOR.
 * If neither sensor is found, then a TYPE_ACCELEROMETER sensor will be used.
 */
class StepsSensorUtils : SensorEventListener, StepAccelerometerSensor.IStepListener {
    private val TAG: String = StepsSensorUtils::class.java.simpleName

    /**
     * Last raw value from the step counter sensor; -1 means no value yet. register does not reset
     * it, so after re-registering, the first event adds the difference from the last value seen
     * before.
     */
    private var mStepCounterCount: Int = -1
    var mStepCount: Int = 0
    private var sensitiviti = 12.50f
    private var mStepAccelerometerSensor: StepAccelerometerSensor? = null
    private var mListener: IStepSensorUtlisListener? = null

    lateinit var sensorManager: SensorManager
    lateinit var sensor: Sensor

    constructor(context: Context, listener: IStepSensorUtlisListener) {
        mListener = listener
        initSensor(context);
    }

    constructor(context: Context, listener: IStepSensorUtlisListener, isAccelerometerSensor: Boolean) {
        mListener = listener
        // The stored sensitivity is used only when register builds the accelerometer detector. The
        // other constructor keeps the default 12.50.
        sensitiviti = SharedPrefs.initPrefs(context).getFloat("sensitivity_key")
        if (isAccelerometerSensor) {
            sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
            // getDefaultSensor returns null when the device has no accelerometer, so the non-null
            // assertion throws in that case.
            sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)!!
        } else {
            initSensor(context);
        }
    }

    private fun initSensor(context: Context) {
        sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        // Step sensors need the activity recognition permission from Android Q on
        val isStepSensorAllowed =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // Without this permission both step sensors are skipped.
                if (ContextCompat.checkSelfPermission(context, "android.permission.ACTIVITY_RECOGNITION") != PackageManager.PERMISSION_GRANTED)
                    false
                else
                    true
            }else
                true

        // Get the default sensor for the most accurate step count
        val sensorCounter = if (isStepSensorAllowed) {
            // Preference order is step counter, then step detector, then the accelerometer.
            sensorManager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER)
        } else null
        if (sensorCounter != null) {
            sensor = sensorCounter
        } else {
            // Get the default sensor for user detection
            val sensorDetector = if (isStepSensorAllowed) {
                sensorManager.getDefaultSensor(Sensor.TYPE_STEP_DETECTOR)
            } else null
            if (sensorDetector != null) {
                sensor = sensorDetector
            } else {
                // Fall back to the accelerometer
                sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)!!
            }
        }
    }

    fun register() {
        mStepCount = 0
        // Each registration gets a fresh detector, with empty peak history and the current
        // sensitivity.
        mStepAccelerometerSensor = null // Reset even if reregister occurs
        if (sensor.type == Sensor.TYPE_ACCELEROMETER) {
            mStepAccelerometerSensor = StepAccelerometerSensor(sensitiviti, this)
        }
        // Events arrive on this object, and onSensorChanged dispatches them by the sensor's type.
        sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_NORMAL)
    }

    fun unregister() {
        sensorManager.unregisterListener(this, sensor)
        mStepAccelerometerSensor = null
    }

    // Listener for TYPE_STEP_COUNT, TYPE_STEP_DETECTOR, TYPE_ACCELEROMETER
    override fun onSensorChanged(event: SensorEvent?) {
        if (event == null) return
        var stepsAccumulated = 0
        val beforeVal = mStepCount
        when (event.sensor.type) {
            Sensor.TYPE_STEP_COUNTER -> {
                setValueFromStepCounterSensor(event.values);
            }
            Sensor.TYPE_STEP_DETECTOR -> {
                setValueFromStepDetectorSensor(event.values)
            }
            Sensor.TYPE_ACCELEROMETER -> {
                setValueFromAccelerometerSensor(event)
            }
        }
        val afterVal = mStepCount
        // Only increases are reported. A counter reading below the stored baseline lowers
        // mStepCount without a callback.
        if (afterVal > beforeVal) {
            stepsAccumulated = afterVal - beforeVal
        }
        if (afterVal > beforeVal) {
            mListener?.onStepCountChanged(mStepCount, stepsAccumulated)
        }
    }

    private fun setValueFromAccelerometerSensor(event: SensorEvent) {
        mStepAccelerometerSensor?.onSensorChanged(event)
    }

    private fun setValueFromStepDetectorSensor(values: FloatArray) {
        // Each detector event normally carries 1.0, meaning one step.
        mStepCount += values[0].toInt()
        MLog.e(TAG, "stepDetector: $mStepCount")
    }

    private fun setValueFromStepCounterSensor(values: FloatArray) {
        // First time called
        if (mStepCounterCount < 0) mStepCounterCount = values[0].toInt()
        mStepCount += values[0].toInt() - mStepCounterCount
        // Mark that the count has been updated
        mStepCounterCount = values[0].toInt()
        MLog.e(TAG, "stepCounter: $mStepCount sensorVal: ${values[0]}")
    }

    // TYPE_ACCELEROMETER listener
    override fun onStep() {
        // Called by StepAccelerometerSensor during setValueFromAccelerometerSensor, so
        // onSensorChanged sees the rise.
        mStepCount++
        MLog.e(TAG, "accelerometer: $mStepCount")
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}
}
