/*
 * Contract with one no-argument callback, onPageSelected, for implementers to handle page
 * selection.
 */
package pedometer.stepcounter.calorie.interfaces.fragments

interface IViewPagerRefresher {
    fun onPageSelected()
}
