/*
 * Shows and edits the stored step length, either derived from the stored height or picked by hand
 * on a whole-value picker plus a tenths picker that is visible only for FT_IN. onViewCreated loads
 * the height, step length and units from SharedPrefs and derives the picker limits from the cm
 * height limits. updateUI then lays out the pickers in the current units. Moving a picker turns
 * the height switch off, while the height dialog reports through OnDataSet, which turns the switch
 * on and redraws. Each edit path enables Save, and onClick writes the units, the switch state and
 * the step length back to SharedPrefs.
 */
package pedometer.stepcounter.calorie.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.CompoundButton.OnCheckedChangeListener
import kotlin.math.roundToInt

import pedometer.stepcounter.calorie.R
import pedometer.stepcounter.calorie.databinding.FragmentStepLengthBinding
import pedometer.stepcounter.calorie.enums.HeightUnits
import pedometer.stepcounter.calorie.enums.HeightUnits.CM
import pedometer.stepcounter.calorie.enums.HeightUnits.FT_IN
import pedometer.stepcounter.calorie.interfaces.dialogs.IWeightHeightDialogCallback
import pedometer.stepcounter.calorie.sharedpreferences.SharedPrefs
import pedometer.stepcounter.calorie.ui.dialogs.HeightDialogBuilder
import pedometer.stepcounter.calorie.ui.utils.ViewUtils
import pedometer.stepcounter.calorie.utils.StepsConverterUtils

/**
 * The fragment is its own click, switch and height-dialog listener, so onClick dispatches on the
 * view id.
 */
class StepLengthFragment : BanneredFragment<FragmentStepLengthBinding>(), View.OnClickListener,
    OnCheckedChangeListener, IWeightHeightDialogCallback {
    /**
     * Height limits in cm, read from integer resources in onViewCreated.
     */
    private var mMinHeight = 0
    private var mMaxHeight = 0
    /**
     * Step length limits in cm, derived from the height limits; every picker range is converted
     * from these.
     */
    private var mMinStepLengthValue = 0f
    private var mMaxStepLengthValue = 0f
    /**
     * Step length in cm, as stored under "height_key".
     */
    private var mStepLength = 0f
    private var mMaxStepLengthSubvalue = 0
    private var mMinStepLengthSubvalue = 0
    /**
     * Height in cm, as stored under "HEIGHT_key" and as converted by OnDataSet.
     */
    internal var mHeight = 0f
    /**
     * Set in onViewCreated and by OnDataSet; checkStepSubvalue and updateUI read it, so they must
     * not run before onViewCreated.
     */
    internal lateinit var mHeightUnits: HeightUnits

    override fun getViewBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> FragmentStepLengthBinding =
        FragmentStepLengthBinding::inflate

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        withBinding {
            heightStepLengthSwitch.isChecked = SharedPrefs.getBoolean("height_to_step_key", true)
            mMinHeight = resources.getInteger(R.integer.min_height_cm)
            mMaxHeight = resources.getInteger(R.integer.max_height_cm)
            mHeight = SharedPrefs.getFloat("HEIGHT_key")
            mStepLength = SharedPrefs.getFloat("height_key")
            mHeightUnits = SharedPrefs.getHeightUnits()
            // Deriving the limits from the height limits keeps the pickers within lengths that an
            // in-range height would give.
            mMinStepLengthValue = StepsConverterUtils.getStepLengthFromHeight(mMinHeight.toFloat())
            mMaxStepLengthValue = StepsConverterUtils.getStepLengthFromHeight(mMaxHeight.toFloat())
            val minStepLengthValueFtIn = CM.convertTo(mMinStepLengthValue, FT_IN)
            val maxStepLengthValueFtIn = CM.convertTo(mMaxStepLengthValue, FT_IN)
            // Fractional parts of the range limits, in tenths, bound the sub-value picker
            mMinStepLengthSubvalue =
                ((minStepLengthValueFtIn - minStepLengthValueFtIn.toInt()) * 10).roundToInt()
            mMaxStepLengthSubvalue =
                ((maxStepLengthValueFtIn - maxStepLengthValueFtIn.toInt()) * 10).roundToInt()
            // Moving the whole-value picker re-bounds the tenths picker for the new value and
            // switches to manual mode.
            stepLengthPicker.setOnValueChangedListener { picker, oldVal, newVal ->
                checkStepSubvalue(newVal)
                heightStepLengthSwitch.isChecked = false
                setSaveButtonToActive()
            }
            stepLengthSubvaluePicker.setOnValueChangedListener { picker, oldVal, newVal ->
                heightStepLengthSwitch.isChecked = false
                setSaveButtonToActive()
            }
            updateUI()
            // Registered after the stored switch state is applied, so loading that state does not
            // enable Save.
            heightStepLengthSwitch.setOnCheckedChangeListener(this@StepLengthFragment)
            heightTitle.setOnClickListener(this@StepLengthFragment)
            heightValue.setOnClickListener(this@StepLengthFragment)
            buttonSave.setOnClickListener(this@StepLengthFragment)
            backButton.setOnClickListener { activity?.onBackPressed() }
        }
    }

    /**
     * Only sets the tenths picker's bounds for FT_IN; for CM it hides that picker and the
     * separator instead.
     */
    internal fun checkStepSubvalue(value: Int) = withBinding {
        when (mHeightUnits) {
            CM -> {
                stepLengthSubvaluePicker.visibility = View.GONE
                valueSeparatorTextView.visibility = View.GONE
            }
            FT_IN -> {
                // At the lowest whole value the tenths start at the range minimum's tenths, and at
                // the highest they stop at the maximum's. Between them the tenths run 0-9.
                if (value == stepLengthPicker.minValue) {
                    stepLengthSubvaluePicker.minValue = mMinStepLengthSubvalue
                    stepLengthSubvaluePicker.maxValue = 9
                } else if (value == stepLengthPicker.maxValue) {
                    stepLengthSubvaluePicker.minValue = 0
                    stepLengthSubvaluePicker.maxValue = mMaxStepLengthSubvalue
                } else {
                    stepLengthSubvaluePicker.minValue = 0
                    stepLengthSubvaluePicker.maxValue = 9
                }
            }
            else -> {}
        }
    }

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        setSaveButtonToActive()
    }

    override fun onClick(v: View?) = withBinding {
        if (v?.id == heightTitle.id
            || v?.id == heightValue.id
        ) {
            // The dialog gets the height in cm and the current units, and it answers through
            // OnDataSet.
            context?.let { context ->
                HeightDialogBuilder(context, mHeight, mHeightUnits, this@StepLengthFragment).show()
            }
        } else if (v?.id == buttonSave.id) {
            // Stored as an ordinal, matching how OnDataSet indexes HeightUnits.values().
            SharedPrefs.putUnitsIndex(mHeightUnits.ordinal)
            SharedPrefs.putBoolean("height_to_step_key", heightStepLengthSwitch.isChecked)
            // In manual mode the picked value, whole and tenths, is stored in cm.
            if (heightStepLengthSwitch.isChecked) {
                // Height mode stores both the height and the step length derived from it.
                SharedPrefs.putFloat("HEIGHT_key", mHeight)
                SharedPrefs.putFloat("height_key",
                    StepsConverterUtils.getStepLengthFromHeight(mHeight))
            } else {
                // In FT_IN, a whole value of 2 with tenths 3 gives 2.3 before conversion to cm. In
                // CM the tenths picker is hidden and its value is ignored.
                val tenths = if (mHeightUnits == FT_IN) stepLengthSubvaluePicker.value / 10f else 0f
                SharedPrefs.putFloat("height_key", mHeightUnits.convertTo(stepLengthPicker.value + tenths, CM))
            }
            activity?.onBackPressed()
        }
    }

    /**
     * Bounds the tenths picker for the new whole value before assigning to it, so the tenths land
     * in the right range. For example, 2.3 gives whole 2 and tenths round(0.3 * 10) = 3.
     */
    private fun setValue(value: Float) = withBinding {
        stepLengthPicker.value = value.toInt()
        checkStepSubvalue(stepLengthPicker.value)
        if (mHeightUnits == FT_IN) {
            stepLengthSubvaluePicker.value = ((value - value.toInt()) * 10).roundToInt()
        }
    }

    private fun updateUI() = withBinding {
        val visibility = when (mHeightUnits) {
            CM -> {
                View.GONE
            }
            FT_IN -> {
                View.VISIBLE
            }
        }
        stepLengthSubvaluePicker.visibility = visibility
        valueSeparatorTextView.visibility = visibility
        // Rounds to one decimal so the split into whole and tenths matches the pickers; for
        // example, 70.46 becomes 70.5.
        val currentValue =
            ((CM.convertTo(mStepLength, mHeightUnits)) * 10f).roundToInt() / 10.0f
        val minStepLengthValue = CM.convertTo(mMinStepLengthValue, mHeightUnits)
        val maxStepLengthValue = CM.convertTo(mMaxStepLengthValue, mHeightUnits)
        // The range is set before setValue so that the current value fits within it.
        stepLengthPicker.minValue = minStepLengthValue.toInt()
        stepLengthPicker.maxValue = maxStepLengthValue.toInt()
        setValue(currentValue)
        val heightString = when (mHeightUnits) {
            CM -> {
                // CM shows the height as a whole number, while FT_IN shows it with one decimal.
                String.format("%d %s", mHeight.roundToInt(),
                    resources.getString(mHeightUnits.titleResId))
            }
            FT_IN -> {
                String.format("%.1f %s", CM.convertTo(mHeight, mHeightUnits),
                    resources.getString(mHeightUnits.titleResId))
            }
        }
        heightValue.text = heightString
    }

    /**
     * Uses binding?. so it does nothing when no binding is present.
     */
    private fun setSaveButtonToActive() {
        binding?.buttonSave?.apply {
            isEnabled = true
            ViewUtils.setButtonBackgroundColor(this, R.color.colorButtonActive)
        }
    }

    override fun getBannerId() = R.id.banner

    /**
     * unit is a HeightUnits ordinal, and the value is converted to cm for mHeight. Choosing a
     * height switches to height mode, and updateUI then redraws the height label and re-ranges the
     * pickers in the chosen units.
     */
    override fun OnDataSet(value: Float, unit: Int) {
        withBinding {
            setSaveButtonToActive()
            heightStepLengthSwitch.isChecked = true
            mHeightUnits = HeightUnits.values()[unit]
            mHeight = mHeightUnits.convertTo(value, CM)
            updateUI()
        }
    }
}
