/*
 * Builds a weight dialog from three pickers: whole number, tenths and unit. The start weight goes
 * through WeightUnits.KG.convertTo with the start unit, is rounded to tenths and is split across
 * the first two pickers. Those pickers' ranges come from kilogram limits in resources, converted
 * into the selected unit. Changing the unit converts the reading from the old unit to the new one,
 * resets both ranges and clamps the pickers into them. The positive button hands the number and
 * the unit's ordinal to the callback.
 */
package pedometer.stepcounter.calorie.ui.dialogs

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.NumberPicker
import kotlin.math.roundToInt
import pedometer.stepcounter.calorie.R
import pedometer.stepcounter.calorie.databinding.DialogHeightWeightBinding
import pedometer.stepcounter.calorie.enums.WeightUnits
import pedometer.stepcounter.calorie.interfaces.dialogs.IWeightHeightDialogCallback

class WeightDialogBuilder(context: Context, value: Float, unit: WeightUnits, callback: IWeightHeightDialogCallback) :
    BaseDialogBuilder<IWeightHeightDialogCallback, DialogHeightWeightBinding>(
        context,
        callback,
        DialogHeightWeightBinding.inflate(LayoutInflater.from(context))
    ) {

    private var mStartValue: Float = WeightUnits.KG.convertTo(value, unit)
    private lateinit var mStartUnit: WeightUnits
    private var minValue: Float = 0f
    private var maxValue: Float = 0f
    /**
     * The unit the pickers currently hold; the units listener reads it as the old unit and updates
     * it last.
     */
    private lateinit var unit: WeightUnits

    init {
        mStartUnit = unit
        // Fields above are initialised in declaration order, so the start value and start unit are
        // set before initAndCreate runs.
        initAndCreate()
    }

    override fun onPositiveButtonClick(view: View) {
        val units: WeightUnits = WeightUnits.values()[binding.unitsNumberPicker.value]
        // Tenths count only for units that show that picker, so 72 and 4 give 72.4 or just 72.
        val selectedValue = binding.valueNumberPicker.value + if (units.isFloatValue) {
            binding.subvalueNumberPicker.value / 10f
        } else {
            0f
        }
        mCallback?.OnDataSet(selectedValue, units.ordinal)
    }

    override fun initView(binding: DialogHeightWeightBinding) {
        minValue = binding.root.resources.getInteger(R.integer.min_weight_kg).toFloat()
        maxValue = binding.root.resources.getInteger(R.integer.max_weight_kg).toFloat()
        unit = mStartUnit

        binding.titleTextView.text = binding.root.resources.getString(R.string.weight_title)
        binding.valueSeparatorTextView.text = binding.root.resources.getString(R.string.weight_picker_separator)

        binding.unitsNumberPicker.apply {
            maxValue = WeightUnits.values().size - 1
            displayedValues = Array(WeightUnits.values().size) {
                binding.root.resources.getString(WeightUnits.values()[it].titleResId)
            }
            value = unit.ordinal
        }

        // A NumberPicker keeps its value inside its current range, so the range is set before the
        // value. It starts on the value rounded to tenths, as it is shown.
        mStartValue = (mStartValue * 10).roundToInt() / 10f
        // initValue is passed because setting the value below does not fire the listener that sets
        // the tenths range.
        setMinMax(mStartValue.toInt(), unit, binding.root)
        binding.valueNumberPicker.value = mStartValue.toInt()
        // 72.44 gives 72 and 4; 63.96 gives 64 and 0.
        binding.subvalueNumberPicker.value = ((mStartValue - mStartValue.toInt()) * 10).roundToInt()

        binding.unitsNumberPicker.setOnValueChangedListener { _, oldVal, newVal ->
            val newUnit = WeightUnits.values()[newVal]

            subvalueViewsVisibility(
                newUnit,
                binding.subvalueNumberPickerLayout,
                binding.valueSeparatorTextView
            )
            val currentValue = binding.valueNumberPicker.value + if (unit.isFloatValue) {
                binding.subvalueNumberPicker.value / 10f
            } else {
                0f
            }

            val convertedValue = WeightUnits.values()[oldVal].convertTo(currentValue, newUnit)

            setMinMax(convertedValue.toInt(), newUnit, binding.root)

            checkValue(binding.valueNumberPicker, convertedValue.toInt())
            // Tenths are truncated here, so 72.46 gives 72 and 4.
            checkValue(binding.subvalueNumberPicker, ((convertedValue - convertedValue.toInt()) * 10).toInt())
            unit = newUnit
        }

        subvalueViewsVisibility(
            unit,
            binding.subvalueNumberPickerLayout,
            binding.valueSeparatorTextView
        )

    }

    /**
     * The whole-number limits are the truncated converted bounds, and the tenths bounds are their
     * first decimal; limits of 44.5 and 330.5 give 44 to 330 with tenths 5 and 5. The whole-number
     * listener is replaced on each call.
     */
    private fun setMinMax(initValue: Int, unit: WeightUnits, view: View) {
        val min = WeightUnits.KG.convertTo(minValue, unit)
        val max = WeightUnits.KG.convertTo(maxValue, unit)

        binding.valueNumberPicker.minValue = min.toInt()
        binding.valueNumberPicker.maxValue = max.toInt()

        val minSubvalue = ((min - min.toInt()) * 10).toInt()
        val maxSubvalue = ((max - max.toInt()) * 10).toInt()

        setMinMaxSubvalue(initValue, minSubvalue, maxSubvalue, view)

        binding.valueNumberPicker.setOnValueChangedListener { _, _, newVal ->
            setMinMaxSubvalue(newVal, minSubvalue, maxSubvalue, view)
        }
    }

    /**
     * With those limits, 44 allows tenths 5 to 9, 330 allows 0 to 5 and 100 allows 0 to 9; if both
     * ends fall on one whole number, only the lower bound applies.
     */
    private fun setMinMaxSubvalue(value: Int, minSubvalue: Int, maxSubvalue: Int, view: View) {
        val min: Int = if (value == binding.valueNumberPicker.minValue) minSubvalue else 0
        val max: Int = if (value != binding.valueNumberPicker.minValue && value == binding.valueNumberPicker.maxValue) maxSubvalue else 9
        binding.subvalueNumberPicker.minValue = min
        binding.subvalueNumberPicker.maxValue = max
    }

    /**
     * Clamps into the picker's range, so 400 with a maximum of 330 sets 330.
     */
    private fun checkValue(picker: NumberPicker, value: Int) {
        var valueToSet: Int = value
        if (valueToSet > picker.maxValue) {
            valueToSet = picker.maxValue
        } else if (valueToSet < picker.minValue) {
            valueToSet = picker.minValue
        }
        picker.value = valueToSet
    }

    /**
     * GONE, so the hidden views take no space.
     */
    private fun subvalueViewsVisibility(unit: WeightUnits, vararg views: View) {
        val visibility = if (unit.isFloatValue) View.VISIBLE else View.GONE
        views.forEach { it.visibility = visibility }
    }

}
