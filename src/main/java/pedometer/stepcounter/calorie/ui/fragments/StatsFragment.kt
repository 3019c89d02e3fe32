/*
 * Draws three step graphs from one LiveData query on hourly step records: today by hour, and the
 * current week and month by day. onViewCreated reads the first-day-of-week setting, builds the
 * query range and observes it. Each onChanged then redraws all three graphs and their date labels.
 * A popup switches the value type of every graph at once. onPageSelected redraws only the week
 * graph, from the last delivered list, when the stored first-day-of-week differs from the one last
 * drawn.
 */
package pedometer.stepcounter.calorie.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import java.text.SimpleDateFormat
import java.util.Calendar

import pedometer.stepcounter.calorie.R
import pedometer.stepcounter.calorie.database.AppDatabase
import pedometer.stepcounter.calorie.database.models.StepsPerHourModel
import pedometer.stepcounter.calorie.databinding.FragmentStatsBinding
import pedometer.stepcounter.calorie.enums.FirstDayOfWeekEnum
import pedometer.stepcounter.calorie.interfaces.fragments.IViewPagerRefresher
import pedometer.stepcounter.calorie.interfaces.popups.IPopUpItemSelected
import pedometer.stepcounter.calorie.sharedpreferences.SharedPrefs
import pedometer.stepcounter.calorie.ui.utils.PopUpUtils
import pedometer.stepcounter.calorie.ui.views.TempGrapgh
import pedometer.stepcounter.calorie.utils.TimeUtils

class StatsFragment : BanneredFragment<FragmentStatsBinding>(), Observer<List<StepsPerHourModel>>,
    IViewPagerRefresher {

    override fun getBannerId(): Int = R.id.banner

    override fun getViewBindingInflater(): (inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) -> FragmentStatsBinding =
        FragmentStatsBinding::inflate

    /**
     * First-day-of-week setting last used to draw the week; onPageSelected compares it with the
     * stored setting.
     */
    private lateinit var mFirstDayOfWeekEnum: FirstDayOfWeekEnum
    private var mLiveData: LiveData<List<StepsPerHourModel>>? = null
    var mGraphType: TempGrapgh.GraphValuesType = TempGrapgh.GraphValuesType.STEPS

    private val mTodayDateFormat: SimpleDateFormat
    private val mMonthDateFormat: SimpleDateFormat

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mFirstDayOfWeekEnum = SharedPrefs.getFirstDayOfWeek()

        binding?.graphTypeContainer?.setOnClickListener { view: View? ->
            PopUpUtils.showPedometerGraphTypePopUp(view!!,
                object : IPopUpItemSelected {
                    override fun onItemSelected(index: Int) {
                        // The popup index is used as the enum ordinal, so the popup items must
                        // follow the order of GraphValuesType; an index past the last constant
                        // throws.
                        mGraphType = TempGrapgh.GraphValuesType.values()[index]
                        binding?.todayGraph?.setDataType(mGraphType)
                        binding?.weekGraph?.setDataType(mGraphType)
                        binding?.monthGraph?.setDataType(mGraphType)
                        updateGraphTypeView()
                    }
                })
        }

        updateGraphTypeView()

        context?.let {
            val monthTimeRange = TimeUtils.getMonthRange()
            // When the week began before the month start, as in the first days of a month, minOf
            // moves the query start back so the whole week is loaded.
            val weekStart = TimeUtils.getWeekRange(mFirstDayOfWeekEnum).first
            mLiveData = AppDatabase.getInstance(it)
                    ?.getStepsPerHourDAO()
                ?.getStepsPerHourLiveData(minOf(monthTimeRange.first, weekStart), monthTimeRange.second)
            // Bound to the view lifecycle, so updates stop when the view is destroyed. One query,
            // the month plus the days of this week before it, feeds the day, week and month graphs.
            mLiveData?.observe(viewLifecycleOwner, this@StatsFragment)
        }
    }

    fun updateGraphTypeView() {
        binding?.graphTypeTextView?.text = resources.getString(mGraphType.titleRes)
    }

    /**
     * The viewLifecycleOwner binding already removes the observer with the view; this call also
     * detaches it when the fragment itself is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        mLiveData?.removeObserver(this)
    }

    private fun updateWeekGraph(list : List<StepsPerHourModel>?) {
        withBinding {
            // Re-read so the stored value matches the week actually drawn, which stops
            // onPageSelected redrawing until the setting changes again.
            mFirstDayOfWeekEnum = SharedPrefs.getFirstDayOfWeek()
            val weekTimeRange = TimeUtils.getWeekRange(mFirstDayOfWeekEnum)

            weekDate.text = (mTodayDateFormat.format(weekTimeRange.first).capitalize() + " - " + mTodayDateFormat.format(weekTimeRange.second).capitalize())
            weekGraph.setValues(StepsPerHourModel.getMapDayRanged(list, weekTimeRange.first, weekTimeRange.second), TempGrapgh.GraphTimeRange.WEEK, weekTimeRange.first)

            // Bar labels: day of month for each day of the week, starting at the week's first day
            val weekCalendar = Calendar.getInstance()
            weekCalendar.timeInMillis = weekTimeRange.first
            // Each day number is read before the calendar advances, so a week starting on the 30th
            // of a 31-day month labels its bars 30, 31, 1, 2 and onward.
            weekGraph.setBarValues(Array(TempGrapgh.GraphTimeRange.WEEK.valuesCount) { i ->
                weekCalendar[Calendar.DAY_OF_MONTH].also { weekCalendar.add(Calendar.DAY_OF_MONTH, 1) }
            })
        }
    }

    /**
     * Every delivery redraws the week, month and today graphs from the same list, each filtered to
     * its own time range.
     */
    override fun onChanged(t: List<StepsPerHourModel>) {
        withBinding {
            updateWeekGraph(t)

            val monthModelRange = TimeUtils.getMonthRange()
            monthDate.setText(mMonthDateFormat.format(monthModelRange.first).capitalize())
            monthGraph.setValues(StepsPerHourModel.getMapDayRanged(t, monthModelRange.first, monthModelRange.second), TempGrapgh.GraphTimeRange.MONTH, monthModelRange.first)

            val todayModelRange = TimeUtils.getDayTimeRange()
            todayDate.setText(mTodayDateFormat.format(todayModelRange.first).capitalize())
            todayGraph.setValues(StepsPerHourModel.getMapHourlyRanged(t, todayModelRange.first, todayModelRange.second), TempGrapgh.GraphTimeRange.DAY, todayModelRange.first)
        }
    }

    override fun onPageSelected() {
        mLiveData?.let {
            // Enum constants are singletons, so the identity check matches equality; it.value is
            // the last delivered list and is null before the first delivery.
            if (mFirstDayOfWeekEnum !== SharedPrefs.getFirstDayOfWeek()){
                updateWeekGraph(it.value)
            }
        }
    }

    init {
        // Both use the default locale; LLLL is the standalone full month name, and capitalize()
        // uppercases its first letter where the locale gives it in lowercase.
        mTodayDateFormat = SimpleDateFormat("MMM d")
        mMonthDateFormat = SimpleDateFormat("LLLL")
    }
}
