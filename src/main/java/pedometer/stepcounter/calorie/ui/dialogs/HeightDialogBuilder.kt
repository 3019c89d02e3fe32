/*
 * Shows a height picker that starts from a centimetre value converted into a chosen unit, then
 * reports the picked value and the unit's ordinal to the callback. Three NumberPickers work
 * together: one picks the unit, one the integer part and one the tenths. The tenths picker is
 * shown only for units with isFloatValue. The bounds come from centimetre resources and are
 * converted into whichever unit is shown. Changing the unit therefore converts the current reading
 * again and clamps both pickers into the new ranges.
 */
package pedometer.stepcounter.calorie.ui.dialogs

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.NumberPicker
import kotlin.math.roundToInt
import pedometer.stepcounter.calorie.R
import pedometer.stepcounter.calorie.databinding.DialogHeightWeightBinding
import pedometer.stepcounter.calorie.enums.HeightUnits
import pedometer.stepcounter.calorie.interfaces.dialogs.IWeightHeightDialogCallback

class HeightDialogBuilder(
    context: Context,
    value: Float,
    unit: HeightUnits,
    callback: IWeightHeightDialogCallback
) :
    BaseDialogBuilder<IWeightHeightDialogCallback, DialogHeightWeightBinding>(
        context, callback, DialogHeightWeightBinding.inflate(LayoutInflater.from(context))
    ) {

    /**
     * The bounds stay in centimetres; setMinMax converts them into the unit on screen.
     */
    private var maxValue = 0f
    private var minValue = 0f
    /**
     * The unit currently shown. The unit listener reads it to decide whether the tenths count,
     * then updates it.
     */
    private lateinit var unit: HeightUnits


    /**
     * The start reading, held in the start unit rather than in centimetres.
     */
    private var mStartValue = 0f
    private lateinit var mStartUnit: HeightUnits

    init {
        // The incoming value is treated as centimetres. Both start fields are set before
        // initAndCreate, because initView reads them to fill the pickers.
        mStartValue = HeightUnits.CM.convertTo(value, unit)
        mStartUnit = unit
        initAndCreate()
    }

    /**
     * The result stays in the selected unit, not centimetres. Integer 5 and tenths 7 in a unit
     * with tenths give 5.7, while a whole-number unit ignores the tenths picker.
     */
    override fun onPositiveButtonClick(view: View) {
        val selectedUnit = HeightUnits.values()[binding.unitsNumberPicker.value]
        val selectedValue =
            (binding.valueNumberPicker.value + if (selectedUnit.isFloatValue) binding.subvalueNumberPicker.value / 10f else 0f)
        mCallback?.OnDataSet(selectedValue, selectedUnit.ordinal)
    }

    override fun initView(binding: DialogHeightWeightBinding) {
        minValue = binding.root.resources.getInteger(R.integer.min_height_cm).toFloat()
        maxValue = binding.root.resources.getInteger(R.integer.max_height_cm).toFloat()
        unit = mStartUnit

        with(binding) {
            titleTextView.text = root.resources.getString(R.string.height_title)

            // The picker index equals the enum ordinal, which is how a selection maps back to
            // HeightUnits.
            unitsNumberPicker.maxValue = HeightUnits.values().size - 1
            unitsNumberPicker.value = unit.ordinal
            unitsNumberPicker.displayedValues =
                Array(HeightUnits.values().size) { i ->
                    root.resources.getString(HeightUnits.values()[i].titleResId)
                }
            // The range is set before the value, since NumberPicker keeps a value inside its
            // current range. Units with tenths start on the value rounded to tenths, as it is shown.
            if (unit.isFloatValue) mStartValue = (mStartValue * 10f).roundToInt() / 10f
            setMinMax(mStartValue.toInt(), unit, root)
            valueNumberPicker.value = mStartValue.toInt()
            if (unit.isFloatValue)
                // 5.68 gives 5 and 7; 5.97 gives 6 and 0.
                subvalueNumberPicker.value =
                    ((mStartValue - mStartValue.toInt()) * 10f).roundToInt()

            unitsNumberPicker.setOnValueChangedListener { _, oldVal, newVal ->
                val newUnit = HeightUnits.values()[newVal]
                subvalueViewsVisibility(
                    newUnit,
                    subvalueNumberPickerLayout,
                    valueSeparatorTextView
                )

                // Convert the value shown in the previous unit into the newly selected one
                val curValue =
                    (valueNumberPicker.value + if (unit.isFloatValue) subvalueNumberPicker.value / 10f else 0.0f)
                // oldVal, not unit, names the source unit for conversion. The tenths are
                // truncated, so a converted 5.58 shows as 5 and 5.
                val oldUnit = HeightUnits.values()[oldVal]
                val curValueConverted = oldUnit.convertTo(curValue, newUnit)
                val curValueIntPart = curValueConverted.toInt()
                // The ranges are reset for the new unit before the values are clamped into them.
                setMinMax(curValueIntPart, newUnit, root)
                valueNumberPicker.checkValue(curValueIntPart)
                subvalueNumberPicker.checkValue(((curValueConverted - curValueIntPart) * 10).toInt())

                // Updated last, so within this listener unit still names the previous unit.
                unit = newUnit
            }
            subvalueViewsVisibility(unit, subvalueNumberPickerLayout, valueSeparatorTextView)
        }
    }

    private fun NumberPicker.checkValue(curValueIntPart: Int) {
        this.value = when {
            curValueIntPart > this.maxValue -> this.maxValue
            curValueIntPart < this.minValue -> this.minValue
            else -> curValueIntPart
        }
    }

    /**
     * Converts the centimetre bounds into newUnit. Their integer parts bound the integer picker,
     * and their truncated tenths limit the tenths picker at the ends; a bound of 3.94 gives
     * integer 3 and tenth 9.
     */
    private fun setMinMax(curValueIntPart: Int, newUnit: HeightUnits, view: View) {
        val min = HeightUnits.CM.convertTo(minValue, newUnit)
        val max = HeightUnits.CM.convertTo(maxValue, newUnit)
        with(binding.valueNumberPicker) {
            minValue = min.toInt()
            maxValue = max.toInt()
        }
        val minDec = ((min - min.toInt()) * 10f).toInt()
        val maxDec = ((max - max.toInt()) * 10f).toInt()
        setMinMaxSubvalue(curValueIntPart, minDec, maxDec, view)
        // Replaces any earlier listener, so the tenths range follows the integer value under the
        // latest unit's bounds.
        binding.valueNumberPicker.setOnValueChangedListener { _, _, newVal ->
            setMinMaxSubvalue(newVal, minDec, maxDec, view)
        }
    }

    private fun setMinMaxSubvalue(
        curValueIntPart: Int,
        minDec: Int,
        maxDec: Int,
        view: View
    ) {
        // The decimal range is only limited at the ends of the integer range
        with(binding.subvalueNumberPicker) {
            // If the integer picker's min and max are equal, the minimum branch wins and the
            // tenths range is minDec to 9.
            minValue = when {
                curValueIntPart == binding.valueNumberPicker.minValue -> {
                    minDec
                }
                curValueIntPart == binding.valueNumberPicker.maxValue -> 0
                else -> 0
            }
            maxValue = when {
                curValueIntPart == binding.valueNumberPicker.minValue -> 9
                curValueIntPart == binding.valueNumberPicker.maxValue -> {
                    maxDec
                }

                else -> 9
            }
        }
    }

    private fun subvalueViewsVisibility(newUnit: HeightUnits, vararg v: View) {
        val visibility = if (newUnit.isFloatValue) View.VISIBLE else View.GONE
        v.forEach { it.visibility = visibility }
    }
}
