/*
 * Converts heights between centimetres and a single fractional foot value by scaling through each
 * unit's factor per centimetre.
 */
package pedometer.stepcounter.calorie.enums

import pedometer.stepcounter.calorie.R
import pedometer.stepcounter.calorie.interfaces.enums.IConverterUnits

enum class HeightUnits(
    private val factor: Float,
    val isFloatValue: Boolean,
    val titleResId: Int,
) : IConverterUnits<HeightUnits> {

    CM(
        factor = 1.0f,
        isFloatValue = false,
        R.string.cm_title
    ),
    FT_IN(
        factor = 0.0328084f,
        isFloatValue = true,
        R.string.ft_in_title
    );

    /**
     * Divides out the source factor, then applies the target's; e.g. 180 CM to FT_IN gives 180 / 1
     * × 0.0328084 ≈ 5.9055.
     */
    override fun convertTo(value: Float, newUnit: HeightUnits): Float {
        return value / factor * newUnit.factor
    }
}
