/*
 * Passes the integer index of the selected popup item to the implementer.
 */
package pedometer.stepcounter.calorie.interfaces.popups

interface IPopUpItemSelected {
    fun onItemSelected(index: Int)
}
