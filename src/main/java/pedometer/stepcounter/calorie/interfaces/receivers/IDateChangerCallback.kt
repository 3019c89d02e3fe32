/*
 * DateChangerReceiver posts this callback to the main thread when the start of the day moves.
 */
package pedometer.stepcounter.calorie.interfaces.receivers

interface IDateChangerCallback {
    fun onDateChanged()
}
