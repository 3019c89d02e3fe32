/*
 * Delivers a float value together with an integer unit code to the implementer.
 */
package pedometer.stepcounter.calorie.interfaces.dialogs

interface IWeightHeightDialogCallback {
    fun OnDataSet(value: Float, unit: Int)
}
