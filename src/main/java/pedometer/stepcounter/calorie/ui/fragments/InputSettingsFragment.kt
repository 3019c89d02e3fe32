/*
 * Collects the user's height and weight during setup, holding them internally in centimetres and
 * kilograms and displaying them in the chosen unit system. Tapping either value opens a dialog
 * seeded with the stored value and the current unit. The dialog's callback converts the result
 * back to the base unit and calls showData, which switches the unit system for both fields. Saving
 * writes the units, the raw values and a step length derived from the height to SharedPrefs, then
 * navigates on.
 */
package pedometer.stepcounter.calorie.ui.fragments

import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import pedometer.stepcounter.calorie.R
import pedometer.stepcounter.calorie.databinding.FragmentInputSettingsBinding
import pedometer.stepcounter.calorie.enums.FragmentEnum
import pedometer.stepcounter.calorie.enums.HeightUnits
import pedometer.stepcounter.calorie.enums.UnitsEnum
import pedometer.stepcounter.calorie.enums.WeightUnits
import pedometer.stepcounter.calorie.interfaces.dialogs.IWeightHeightDialogCallback
import pedometer.stepcounter.calorie.sharedpreferences.SharedPrefs
import pedometer.stepcounter.calorie.ui.dialogs.HeightDialogBuilder
import pedometer.stepcounter.calorie.ui.dialogs.WeightDialogBuilder
import pedometer.stepcounter.calorie.utils.StepsConverterUtils

class InputSettingsFragment : ViewBindingFragment<FragmentInputSettingsBinding>() {

    /**
     * Read as centimetres by showHeight and by the save path, and as kilograms for mWeightValue
     * below.
     */
    var mHeightValue: Float = 0f
    var mWeightValue: Float = 0f
    /**
     * Its ordinal indexes HeightUnits and WeightUnits directly, so all three enums must declare
     * their constants in matching order.
     */
    private var mUnits: UnitsEnum = UnitsEnum.METRIC

    override fun getViewBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> FragmentInputSettingsBinding {
        return FragmentInputSettingsBinding::inflate
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Reseeded each time the view is created, so values picked earlier do not survive view
        // recreation.
        mHeightValue = resources.getInteger(R.integer.start_height_kg).toFloat()
        mWeightValue = resources.getInteger(R.integer.start_weight_kg).toFloat()

        showData(mUnits.ordinal)

        withBinding {
            heightTv.setOnClickListener {
                context?.let {
                    HeightDialogBuilder(
                        it,
                        mHeightValue,
                        HeightUnits.values()[mUnits.ordinal],
                        object : IWeightHeightDialogCallback {
                            // unit is an ordinal, not an enum. For example, choosing ordinal 1
                            // stores the converted centimetres, and showData(1) also switches the
                            // weight display to ordinal 1.
                            override fun OnDataSet(value: Float, unit: Int) {
                                mHeightValue = HeightUnits.values()[unit].convertTo(value, HeightUnits.CM)
                                showData(unit)
                            }
                        }
                    ).show()
                }
            }

            weight.setOnClickListener {
                context?.let {
                    WeightDialogBuilder(
                        it,
                        mWeightValue,
                        WeightUnits.values()[mUnits.ordinal],
                        object : IWeightHeightDialogCallback {
                            override fun OnDataSet(value: Float, unit: Int) {
                                mWeightValue = WeightUnits.values()[unit].convertTo(value, WeightUnits.KG)
                                showData(unit)
                            }
                        }
                    ).show()
                }
            }

            buttonSave.setOnClickListener {
                // Marks setup as done. The keys below differ only by case, so "HEIGHT_key" (raw
                // centimetres) and "height_key" are separate entries.
                SharedPrefs.putBoolean("is_data_exists", true)
                SharedPrefs.putUnits(mUnits)
                SharedPrefs.putFloat("HEIGHT_key", mHeightValue)
                SharedPrefs.putFloat("weight_key", mWeightValue)
                // "height_key" holds the step length derived from the height
                SharedPrefs.putFloat(
                    "height_key",
                    StepsConverterUtils.getStepLengthFromHeight(mHeightValue)
                )

                navigate(FragmentEnum.IMPORTANT_INFO_FRAGMENT)
            }
        }
    }

    /**
     * units must be a valid UnitsEnum ordinal; otherwise values() indexing throws.
     */
    fun showData(units: Int) {
        mUnits = UnitsEnum.values()[units]
        showWeight()
        showHeight()
    }

    fun showHeight() {
        withBinding {
            // The flag is OR'ed in so that paint flags already set are kept.
            heightTv.paintFlags = heightTv.paintFlags or Paint.UNDERLINE_TEXT_FLAG
            val unit = HeightUnits.values()[mUnits.ordinal]
            val numberValue = HeightUnits.CM.convertTo(mHeightValue, unit)

            // Float units show one decimal using the default locale's separator. Other units
            // truncate, so 70.9 displays as "70".
            heightTv.text = if (unit.isFloatValue) {
                String.format("%.1f", numberValue)
            } else {
                numberValue.toInt().toString()
            }

            heightUnit.text = resources.getString(HeightUnits.values()[mUnits.ordinal].titleResId)
        }
    }

    fun showWeight() {
        withBinding {
            weight.paintFlags = weight.paintFlags or Paint.UNDERLINE_TEXT_FLAG
            // Weight follows the same unit-lookup, conversion and formatting steps as height,
            // starting from kilograms.
            val unit = WeightUnits.values()[mUnits.ordinal]
            val numberValue = WeightUnits.KG.convertTo(mWeightValue, unit)

            weight.text = if (unit.isFloatValue) {
                String.format("%.1f", numberValue)
            } else {
                numberValue.toInt().toString()
            }

            weightUnit.text = resources.getString(WeightUnits.values()[mUnits.ordinal].titleResId)
        }
    }
}
