/*
 * Supplies a distance unit's titles and the conversion from kilometres. newInstance reads the
 * stored unit choice from SharedPrefs and returns the matching implementation, so each call
 * reflects the current setting.
 */
package pedometer.stepcounter.calorie.feature

import android.content.res.Resources

import pedometer.stepcounter.calorie.R
import pedometer.stepcounter.calorie.sharedpreferences.SharedPrefs

interface IDistanceUnitFeature {

    fun getTitle(resources: Resources): String

    fun getShortTitle(resources: Resources): String

    fun convert(from: Float): Float


    enum class DistanceUnit(val titleResId: Int, val shortTitleResId: Int) {
        METRIC(
            R.string.distance_unit_kilometer,
            R.string.distance_unit_kilometer_short
        ),
        IMPERIAL(
            R.string.distance_unit_mile,
            R.string.distance_unit_mile_short
        ),
    }

    companion object {

        fun newInstance(): IDistanceUnitFeature {
            val ordinal = SharedPrefs.getInt("distance_unit")
            // The stored int is used as an ordinal: 0 selects METRIC, 1 IMPERIAL, and any other
            // value makes the array lookup throw.
            val unit = DistanceUnit.values()[ordinal]

            return when (unit) {
                DistanceUnit.METRIC -> MetricDistanceUnitFeature()
                DistanceUnit.IMPERIAL -> ImperialDistanceUnitFeature()
            }
        }
    }
}
