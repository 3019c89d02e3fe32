/*
 * Lets the user choose the accelerometer sensitivity on a seek bar and hands the chosen value to
 * the callback when Ok is pressed. The bar works in integer steps of 1/100 of a sensitivity unit,
 * offset from StepAccelerometerUtils.minSensitivity. It depends on the base class calling initData
 * before initView, so the scale factor is already set when the bar's range is computed.
 */
package pedometer.stepcounter.calorie.ui.dialogs

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.SeekBar
import pedometer.stepcounter.calorie.databinding.DialogAccelerometerSensitivityBinding
import pedometer.stepcounter.calorie.interfaces.dialogs.IAccelerometerSensivityDialogCallback
import pedometer.stepcounter.calorie.utils.StepAccelerometerUtils

/**
 * Диалоговое окно с возможностью изменения чувствительности акселерометра.
 */

class AccelerometerSensitivityDialog(
        context: Context,
        private val mCurrentValue: Float,
        callback: IAccelerometerSensivityDialogCallback
) : BaseDialogBuilder<IAccelerometerSensivityDialogCallback, DialogAccelerometerSensitivityBinding>(
        context = context,
        callback = callback,
        binding = DialogAccelerometerSensitivityBinding.inflate(LayoutInflater.from(context))
) {

    /**
     * Stays 0f until initData; if initView ran first, the max would be 0 and the division in
     * onPositiveButtonClick would give infinity or NaN.
     */
    private var mSeekBarFactor = 0f

    override fun onPositiveButtonClick(view: View) {
        // Turns the bar's step back into a sensitivity, e.g. progress 250 gives minSensitivity +
        // 2.5.
        mCallback?.onSensivityChanged(StepAccelerometerUtils.minSensitivity
                + binding.valueSeekBar.progress / mSeekBarFactor)
    }

    override fun getLayout(): Int = 0

    override fun initData(context: Context) {
        mSeekBarFactor = 100f
    }

    override fun initView(binding: DialogAccelerometerSensitivityBinding) {
        super.initView(binding)
        binding.valueSeekBar.max =
                ((StepAccelerometerUtils.maxSensitivity - StepAccelerometerUtils.minSensitivity) *
                        mSeekBarFactor).toInt()
        // Truncated by toInt, so the starting value is rounded down to the nearest 0.01; SeekBar
        // clamps a value outside the bar's range to its nearest end.
        binding.valueSeekBar.progress = ((mCurrentValue - StepAccelerometerUtils.minSensitivity) * mSeekBarFactor).toInt()
        binding.valueTextView.text = (StepAccelerometerUtils.minSensitivity + binding.valueSeekBar.progress / mSeekBarFactor).toString()
        binding.valueSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                binding.valueTextView.text = (StepAccelerometerUtils.minSensitivity + binding.valueSeekBar.progress / mSeekBarFactor).toString()
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}

            override fun onStopTrackingTouch(seekBar: SeekBar?) {}

        })
    }
}
