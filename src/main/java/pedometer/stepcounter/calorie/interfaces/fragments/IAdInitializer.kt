/*
 * Contract with one no-argument method, loadAd, that returns nothing.
 */
package pedometer.stepcounter.calorie.interfaces.fragments

interface IAdInitializer {
     fun loadAd()
}
