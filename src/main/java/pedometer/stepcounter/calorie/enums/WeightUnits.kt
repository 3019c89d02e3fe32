/*
 * Converts weights between KG and IBS through a factor per unit, with KG as the base of 1.
 */
package pedometer.stepcounter.calorie.enums

import pedometer.stepcounter.calorie.R
import pedometer.stepcounter.calorie.interfaces.enums.IConverterUnits

enum class WeightUnits(
    private val factor: Float, // Factor is value of 1kg.
    val isFloatValue: Boolean,
    val titleResId: Int,
) : IConverterUnits<WeightUnits> {

    KG(
        factor = 1.0f, // By default factor is metric(kg value).
        isFloatValue = true,
        R.string.kg_title
    ),
    IBS(
        factor = 2.20462f,
        isFloatValue = true,
        R.string.ibs_title
    );

    /**
     * Normalises to the KG base by dividing by the source factor, then scales by the target's;
     * e.g. 10 KG to IBS gives 10 / 1 × 2.20462 = 22.0462, and back again returns 10.
     */
    override fun convertTo(value: Float, newUnit: WeightUnits): Float {
        return value / factor * newUnit.factor
    }
}
