/*
 * Reports the current step count together with the number of steps just added.
 */
package pedometer.stepcounter.calorie.interfaces.utils

interface IStepSensorUtlisListener {
    fun onStepCountChanged(stepCount: Int, addedSteps: Int)
}
