/*
 * Implementers receive the new float value through onSensivityChanged whenever sensitivity
 * changes.
 */
package pedometer.stepcounter.calorie.interfaces.dialogs

interface IAccelerometerSensivityDialogCallback {
    fun onSensivityChanged(value: Float)
}
