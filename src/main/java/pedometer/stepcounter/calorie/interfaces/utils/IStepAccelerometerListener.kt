/*
 * Contract with one no-argument callback, onStep, that has no parameters and returns nothing.
 */
package pedometer.stepcounter.calorie.interfaces.utils

interface IStepAccelerometerListener {
    fun onStep()
}
