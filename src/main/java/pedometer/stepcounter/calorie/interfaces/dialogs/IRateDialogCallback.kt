/*
 * Reports a rate click along with the RateUsDialog instance, or a cancellation.
 */
package pedometer.stepcounter.calorie.interfaces.dialogs

import pedometer.stepcounter.calorie.ui.dialogs.RateUsDialog

interface IRateDialogCallback {
    fun onRateClicked(dialog:RateUsDialog)

    fun onCanceled()
}
