/*
 * Presents distances in miles, taking its titles from the IMPERIAL constant's string resources.
 */
package pedometer.stepcounter.calorie.feature

import android.content.res.Resources

class ImperialDistanceUnitFeature : IDistanceUnitFeature {

    companion object {
        private const val KILOMETER_TO_MILE_FACTOR = 0.621371f
    }

    override fun getTitle(resources: Resources): String {
        return resources.getString(IDistanceUnitFeature.DistanceUnit.IMPERIAL.titleResId)
    }

    override fun getShortTitle(resources: Resources): String {
        return resources.getString(IDistanceUnitFeature.DistanceUnit.IMPERIAL.shortTitleResId)
    }

    /**
     * Treats the input as kilometres; e.g. 5 km × 0.621371 ≈ 3.107 miles.
     */
    override fun convert(from: Float): Float {
        return from * KILOMETER_TO_MILE_FACTOR
    }
}
