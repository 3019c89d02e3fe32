/*
 * Gives implementers a pair of no-argument callbacks for service bind and unbind events.
 */
package pedometer.stepcounter.calorie.interfaces.fragments

interface IPedometerServiceStateListener {
    fun onServiceBinded()
    fun onServiceUnbinded()
}
