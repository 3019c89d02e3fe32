/*
 * Implementers answer onBackPressed with a Boolean, which the caller then acts on.
 */
package pedometer.stepcounter.calorie.interfaces.fragments

interface INavigatable {
    fun onBackPressed(): Boolean
}
