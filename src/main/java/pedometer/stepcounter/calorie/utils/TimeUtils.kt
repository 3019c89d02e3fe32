/*
 * Splits a millisecond duration into hours, minutes and seconds, and builds start and end
 * millisecond pairs for the current day, week and month using Calendar in the default time zone.
 * Every range builder starts from getCurrentDateHourCalendar, which cuts the current time back to
 * the top of the hour, then moves calendar fields. Each end value is 23:00 of the last day, not
 * its final millisecond.
 */
package pedometer.stepcounter.calorie.utils

import java.util.Calendar

import pedometer.stepcounter.calorie.enums.FirstDayOfWeekEnum

object TimeUtils {

    ///region Constants
    const val MINUTES_IN_MILLIS = 1000L * 60
    const val HOUR_IN_MILLIS = 1000L * 60 * 60
    const val DAY_IN_MILLIS = 1000L * 60 * 60 * 24
    ///endregion Constants

    fun getTime(millis: Long): TimeModel {
        // Whole days are dropped. For example, 90,061,000 ms (25 h 1 m 1 s) gives hours 1, minutes
        // 1, seconds 1.
        val hours: Int = ((millis / HOUR_IN_MILLIS) % 24).toInt()
        val minutes: Int = ((millis / MINUTES_IN_MILLIS) % 60).toInt()
        val seconds: Int = ((millis / 1000) % 60).toInt()

        return TimeModel(hours, minutes, seconds)
    }

    fun getCurrentDateHourMillis() = getCurrentDateHourCalendar().timeInMillis

    fun getCurrentDateHourCalendar(): Calendar {
        val calendar: Calendar = Calendar.getInstance()
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        return calendar
    }

    fun getDayTimeRange(): Pair<Long, Long> = getCustomDayTimeRange(0)

    fun getStartDay(millis: Long): Long {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = millis
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        return calendar.timeInMillis
    }

    fun getCustomDayTimeRange(hour: Int): Pair<Long, Long> {
        val calendar = getCurrentDateHourCalendar()

        calendar.set(Calendar.HOUR_OF_DAY, hour)
        val startTime = calendar.timeInMillis

        // The end is the start plus 23 hours. Hour 6 gives 06:00 today to 05:00 tomorrow, and hour
        // 0 gives 00:00 to 23:00.
        calendar.add(Calendar.HOUR_OF_DAY, 23)
        val endTime = calendar.timeInMillis

        return Pair(startTime, endTime)
    }

    fun getMonthRange(): Pair<Long, Long> {
        val calendar = getCurrentDateHourCalendar()

        calendar.set(Calendar.DAY_OF_MONTH, 1)
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        val startTime = calendar.timeInMillis

        // getActualMaximum reads the month already set, so February gives 28 or 29 depending on
        // the year.
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH))
        calendar.set(Calendar.HOUR_OF_DAY, 23)
        val endTime = calendar.timeInMillis

        return Pair(startTime, endTime)
    }

    fun getWeekRange(firstDayOfWeekEnum: FirstDayOfWeekEnum): Pair<Long, Long> {
        val calendar = getCurrentDateHourCalendar()

        calendar.firstDayOfWeek = firstDayOfWeekEnum.dayIndex
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        // Setting DAY_OF_WEEK resolves within the week defined by the firstDayOfWeek set just
        // above. A Monday start on a Wednesday therefore moves back two days.
        calendar.set(Calendar.DAY_OF_WEEK, calendar.firstDayOfWeek)
        val startTime = calendar.timeInMillis

        // For the Gregorian calendar this is 7, so 6 days are added to reach the week's last day.
        calendar.add(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_WEEK) - 1)
        calendar.set(Calendar.HOUR_OF_DAY, 23)
        val endTime = calendar.timeInMillis

        return Pair(startTime, endTime)
    }

    fun resetTime(dateTime: Long): Long {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = dateTime
        // Only the hour is zeroed. Minutes, seconds and milliseconds of dateTime are kept, unlike
        // in getStartDay.
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        return calendar.timeInMillis
    }

    /**
     * Mutable holder filled by getTime. The setters accept any value without range checks.
     */
    class TimeModel(hours: Int, minutes: Int, secoundes: Int) {
        ///region Properties
        private var hours: Int = hours
        private var minutes: Int = minutes
        private var secoundes: Int = secoundes
        ///endregion Properties

        ///region Getters
        fun getHours(): Int = hours
        fun getMinutes(): Int = minutes
        fun getSecoundes(): Int = secoundes
        ///endregion Getters

        ///region Setters
        fun setHours(hours: Int) {
            this.hours = hours
        }

        fun setMinutes(minutes: Int) {
            this.minutes = minutes
        }

        fun setSecoundes(secoundes: Int) {
            this.secoundes = secoundes
        }

        ///endregion Setters
    }
}
