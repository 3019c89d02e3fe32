/*
 * Pairs each first-day-of-week option with its title string and a numeric day index.
 */
package pedometer.stepcounter.calorie.enums

import pedometer.stepcounter.calorie.R

enum class FirstDayOfWeekEnum(val titleResId: Int, val dayIndex: Int) {

    MONDAY(R.string.monday_title, 2),
    SUNDAY(R.string.sunday_title, 1);
}
