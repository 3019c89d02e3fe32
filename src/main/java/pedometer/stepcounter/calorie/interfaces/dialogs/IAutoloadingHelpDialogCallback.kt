/*
 * Dialog callers require two no-argument actions from implementers: goToHelp and windowManager.
 */
package pedometer.stepcounter.calorie.interfaces.dialogs

interface IAutoloadingHelpDialogCallback {
    fun goToHelp()
    fun windowManager()
}
