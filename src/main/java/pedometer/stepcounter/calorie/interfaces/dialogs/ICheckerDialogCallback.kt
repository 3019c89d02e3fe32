/*
 * Implementers receive one integer result through onDataChanged each time data changes.
 */
package pedometer.stepcounter.calorie.interfaces.dialogs

interface ICheckerDialogCallback {
    fun onDataChanged(result: Int)
}
