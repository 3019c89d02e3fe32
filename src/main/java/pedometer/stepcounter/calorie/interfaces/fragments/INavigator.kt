/*
 * Navigation contract that takes a FragmentEnum value as the destination.
 */
package pedometer.stepcounter.calorie.interfaces.fragments

import pedometer.stepcounter.calorie.enums.FragmentEnum

interface INavigator {
    fun navigate(destination: FragmentEnum)
}
