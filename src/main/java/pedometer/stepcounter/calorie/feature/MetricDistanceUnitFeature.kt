/*
 * Presents distances in kilometres, taking its titles from the METRIC constant's string resources.
 */
package pedometer.stepcounter.calorie.feature

import android.content.res.Resources

class MetricDistanceUnitFeature : IDistanceUnitFeature {

    override fun getTitle(resources: Resources): String {
        return resources.getString(IDistanceUnitFeature.DistanceUnit.METRIC.titleResId)
    }

    override fun getShortTitle(resources: Resources): String {
        return resources.getString(IDistanceUnitFeature.DistanceUnit.METRIC.shortTitleResId)
    }

    /**
     * Values are already in kilometres, so they pass through unchanged.
     */
    override fun convert(from: Float): Float {
        return from
    }
}
