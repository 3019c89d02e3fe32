/*
 * Shows a help dialog with two buttons. One dismisses the dialog and then asks the callback to
 * open help. The other, like cancelling, calls the callback's windowManager and closes the dialog.
 */
package pedometer.stepcounter.calorie.ui.dialogs

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.app.AlertDialog
import pedometer.stepcounter.calorie.databinding.DialogAutoloadingHelpBinding
import pedometer.stepcounter.calorie.interfaces.dialogs.IAutoloadingHelpDialogCallback

class AutoloadingHelpBuilder constructor(
    context: Context,
    private val callback: IAutoloadingHelpDialogCallback?
) : AlertDialog(context) {

    private lateinit var binding: DialogAutoloadingHelpBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DialogAutoloadingHelpBinding.inflate(LayoutInflater.from(context))
        setContentView(binding.root)
        binding.goToHelpButton.setOnClickListener {
            // This path never calls windowManager, and dismiss() does not fire the cancel
            // listener, so only goToHelp runs.
            dismiss()
            callback?.goToHelp()
        }

        binding.dismissButton.setOnClickListener {
            callback?.windowManager()
            dismiss()
        }
        // Back or a tap outside cancels the dialog; it restores the window as the dismiss button does.
        setOnCancelListener { callback?.windowManager() }
    }
}
