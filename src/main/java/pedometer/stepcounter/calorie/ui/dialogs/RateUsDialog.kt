/*
 * Shows a rate-us prompt whose buttons report to an optional callback, and counts each showing in
 * SharedPrefs. The count, read before it is incremented, decides whether the "not show" button
 * appears. That button stores a flag instead of calling back. Cancelling goes through
 * onBackPressed, which drops the held views and notifies the callback.
 */
package pedometer.stepcounter.calorie.ui.dialogs

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import pedometer.stepcounter.calorie.R
import pedometer.stepcounter.calorie.databinding.DialogRateUsBinding
import pedometer.stepcounter.calorie.interfaces.dialogs.IRateDialogCallback
import pedometer.stepcounter.calorie.sharedpreferences.SharedPrefs

class RateUsDialog constructor(
    context: Context, private val callback: IRateDialogCallback? = null
) : AlertDialog(context) {
    private var mMessageTextView: TextView? = null
    private var mCancelButton: TextView? = null
    private lateinit var binding: DialogRateUsBinding

    private var mVariant: Int = 0
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DialogRateUsBinding.inflate(LayoutInflater.from(context))
        setContentView(binding.root)
        var showCount = SharedPrefs.getInt("rate_us_show_count", 0)
        mMessageTextView = binding.messageTextView
        binding.okButton.setOnClickListener {
            callback?.onRateClicked(this)
            dismiss()
        }
        binding.notShowButton.apply {
            // The count is read before this showing is added, so the button appears from the third
            // showing on.
            visibility = if (showCount >= 2) View.VISIBLE else View.GONE
            setOnClickListener {
                SharedPrefs.putBoolean("rate_us_not_show", true)
                dismiss()
            }
        }

        mCancelButton = binding.cancelButton
        mCancelButton?.setOnClickListener {
            onBackPressed()
        }

        // With this false, a plain back press does not cancel, so onBackPressed calls cancel()
        // itself.
        setCancelable(false)
        window?.decorView?.setBackgroundColor(Color.TRANSPARENT)
        // Stored at the end of onCreate, so the saved count includes the current showing.
        showCount += 1
        SharedPrefs.putInt("rate_us_show_count", showCount)
    }


    override fun onBackPressed() {
        super.onBackPressed()

        mMessageTextView = null
        mCancelButton = null
        mVariant = 0
        callback?.onCanceled()
        cancel()
    }

    /**
     * Switches to the second wording and counts the switch in mVariant, which onBackPressed resets
     * to 0.
     */
    private fun toSecondVariant() {
        mVariant += 1
        mMessageTextView?.text = context.resources.getString(R.string.dialog_rate_us_second)
        mCancelButton?.text = context.resources.getString(R.string.dialog_rate_us_cancel_second)
    }

}
