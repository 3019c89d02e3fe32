/*
 * Names the metric and imperial systems with their title strings and forwards value conversions to
 * the unit type passed in.
 */
package pedometer.stepcounter.calorie.enums

import pedometer.stepcounter.calorie.R
import pedometer.stepcounter.calorie.interfaces.enums.IConverterUnits

enum class UnitsEnum(val titleResId: Int) {

    METRIC(
        titleResId = R.string.metric_title
    ),
    IMPERIAL(
        titleResId = R.string.imperial_title
    );

    /**
     * The receiver constant plays no part; the result comes only from currentUnit.convertTo.
     */
    fun <T : IConverterUnits<T>> convertTo(value: Float, currentUnit: T, newUnit: T): Float {
        return currentUnit.convertTo(value, newUnit)
    }
}
