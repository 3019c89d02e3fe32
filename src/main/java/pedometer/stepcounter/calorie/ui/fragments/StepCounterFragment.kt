/*
 * Shows today's walking totals from the hourly step records and lets the user start or stop the
 * pedometer service. `initData` loads the current day range and profile preferences, then
 * subscribes to the database `LiveData` for that range. Each emission goes through `onChanged` to
 * `updateDataUI`, which sums the records into steps, percentage of target, calories, active time,
 * distance and an hourly graph. The pause/resume button binds or unbinds the service, and the
 * service-state callbacks flip `isPedometerRun` and restyle the button. `initData` runs again on
 * resume and on date change, so the range, preferences and subscription follow the current day.
 */
package pedometer.stepcounter.calorie.ui.fragments

import android.Manifest
import android.app.AlarmManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Typeface
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.text.Spannable
import android.text.SpannableString
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import java.text.SimpleDateFormat
import pedometer.stepcounter.calorie.R
import pedometer.stepcounter.calorie.PedometerApplication
import pedometer.stepcounter.calorie.database.AppDatabase
import pedometer.stepcounter.calorie.database.models.StepsPerHourModel
import pedometer.stepcounter.calorie.databinding.FragmentStepCounterBinding
import pedometer.stepcounter.calorie.feature.IDistanceUnitFeature
import pedometer.stepcounter.calorie.interfaces.fragments.IPedometerServiceStateListener
import pedometer.stepcounter.calorie.interfaces.fragments.IViewPagerRefresher
import pedometer.stepcounter.calorie.interfaces.receivers.IDateChangerCallback
import pedometer.stepcounter.calorie.sharedpreferences.SharedPrefs
import pedometer.stepcounter.calorie.ui.activitys.MainActivity
import pedometer.stepcounter.calorie.ui.views.TempGrapgh
import pedometer.stepcounter.calorie.utils.StepsConverterUtils
import pedometer.stepcounter.calorie.utils.TimeUtils

/**
 * Acts as its own `LiveData` observer, pager-refresh target, service-state listener and
 * date-change callback, so all of these paths end in `initData` or `updateDataUI`.
 */
class StepCounterFragment :
    BanneredFragment<FragmentStepCounterBinding>(),
    Observer<List<StepsPerHourModel>>,
    IViewPagerRefresher,
    IPedometerServiceStateListener,
    IDateChangerCallback {
    /**
     * Divisor of the completion percentage in `updateDataUI`.
     */
    private var mTargetStepCount = 0
    /**
     * Drives the button look in `updateButtonStyle`. It is set from the service callbacks and from
     * whether `PedometerApplication.service` exists.
     */
    private var isPedometerRun = false
    /**
     * Set true when `initData` is called while the fragment is not added, and reset to false once
     * it runs fully.
     */
    private var isNeedUpdateData = false
    private var mStepLength = 0f
    private var mWeight = 0f

    private lateinit var distanceUnitFeature: IDistanceUnitFeature

    /**
     * The single source feeding `onChanged`. `initData` unobserves the old one before replacing
     * it, so an earlier day's data cannot overwrite the display.
     */
    private var mStepsListLiveData: LiveData<List<StepsPerHourModel>>? = null
    /**
     * `first` and `second` bound the DAO query and the graph. `first` is also formatted as the
     * date heading.
     */
    private var mCurrentDayRange: Pair<Long, Long> = TimeUtils.getDayTimeRange()

    /**
     * Standalone full month name followed by the day of the month, formatted in the default
     * locale.
     */
    private val mDateFormat = SimpleDateFormat("LLLL d")

    override fun getViewBindingInflater(): (inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) -> FragmentStepCounterBinding = FragmentStepCounterBinding::inflate
    override fun getBannerId(): Int  = R.id.banner

    override fun onServiceBinded() {
        isPedometerRun = true
        updateButtonStyle()
    }

    override fun onServiceUnbinded() {
        isPedometerRun = false
        updateButtonStyle()
    }



    /**
     * Permissions are logged and requested before the data load. If no service exists, it is bound
     * automatically unless the stored preference turned it off; the preference defaults to on.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        logPermissionStatus()
        (activity as MainActivity).checkPermissions()
        checkPermissionforAlarm()

        distanceUnitFeature = IDistanceUnitFeature.newInstance()
        initData()
        updateButtonStyle()

        if (PedometerApplication.service == null) {
            if (SharedPrefs.getBoolean("pedometer_service_on", true)) {
                PedometerApplication.bindService(view.context)
            }
        }


        // The flag flips immediately, but the final button style comes from the `onServiceBinded`
        // or `onServiceUnbinded` callback after binding changes. The lambda's `view` is the
        // clicked button, so it is non-null here.
        binding?.pauseResumeButton?.setOnClickListener { view: View? ->
            isPedometerRun = !isPedometerRun

            if (PedometerApplication.service != null) {
                PedometerApplication.unbindService(view!!.context)
            } else {
                PedometerApplication.bindService(view!!.context)
            }
        }
    }

    private fun checkPermissionforAlarm(){


        // `!!` throws if the platform returns no `AlarmManager`.
        val alarmManager =ContextCompat.getSystemService(requireContext(), AlarmManager::class.java)!!

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.S){
            // Without exact alarms the daily reminder is never set. The system page lets the user
            // allow them; its state-change broadcast then schedules the reminder.
            if (!alarmManager.canScheduleExactAlarms()) {
                startActivity(Intent(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM,
                    Uri.parse("package:" + requireContext().packageName)))
            }
        }
    }

    /**
     * Needs the fragment to be added, because it reads `viewLifecycleOwner` and context. Otherwise
     * it only records that an update is pending.
     */
    private fun initData() {

        if (isAdded) {
            isNeedUpdateData = false
            mCurrentDayRange = TimeUtils.getDayTimeRange()

            // Registers this fragment so later binds and unbinds reach the service-state callbacks
            // above.
            PedometerApplication.setPedometerServiceStateListener(this)

            // Re-syncs the flag with the actual service state, since it may have changed while the
            // fragment was paused.
            isPedometerRun = PedometerApplication.service != null

            mTargetStepCount = SharedPrefs.getInt("step_target_key", SharedPrefs.STEP_TARGET_DEF_VALUE)
            // The value stored under "height_key" is what the calorie and distance converters
            // receive as step length.
            mStepLength = SharedPrefs.getFloat("height_key")
            mWeight = SharedPrefs.getFloat("weight_key")

            // Must precede reassignment; otherwise the previous day's `LiveData` keeps calling
            // `onChanged`.
            mStepsListLiveData?.removeObserver(this)
            // Falls back to the default database instance when there is no context or no data source
            mStepsListLiveData = context?.let {
                AppDatabase.getInstance(it)?.getStepsPerHourDAO()?.getStepsPerHourLiveData(
                    mCurrentDayRange.first,
                    mCurrentDayRange.second
                )
            } ?: AppDatabase.getInstance()?.getStepsPerHourDAO()?.getStepsPerHourLiveData(
                mCurrentDayRange.first,
                mCurrentDayRange.second
            )

            // Tied to the view lifecycle, so delivery stops when the view is destroyed and resumes
            // with the latest value when it is started again.
            mStepsListLiveData?.observe(viewLifecycleOwner, this)
        } else {
            isNeedUpdateData = true
        }
    }




    /**
     * Refreshes the day range and any preferences edited on other screens each time the fragment
     * returns to the foreground.
     */
    override fun onResume() {
        super.onResume()
        initData()
    }

    override fun onDestroy() {
        super.onDestroy()
        lifecycle.removeObserver(this)
        mStepsListLiveData?.removeObserver(this)
    }

    /**
     * For example, 14 dp at density 2.0 gives 28 px. The result is truncated toward zero.
     */
    private fun dpToPixels(context: Context, dp: Float): Int {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics).toInt()
    }

    /**
     * Starts with the running look (pause icon, 14 dp) and overrides it with the stopped look
     * (start icon, 18 dp, elevation 8) when the pedometer is off.
     */
    private fun updateButtonStyle() {
        var textId = R.string.pause_text
        var backgroundId = R.drawable.pausebutton
        var drawableId = R.drawable.pause
        setPauseResumeImageSize(14f)

        if (!isPedometerRun) {
            backgroundId = R.drawable.resumebutton
            textId = R.string.start_text
            drawableId = R.drawable.start
            setPauseResumeImageSize(18f)

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                binding?.pauseResumeButton?.elevation = 8f
            }
        }

        withBinding {
            pauseResumeButton.background = requireActivity().resources.getDrawable(backgroundId)
            pauseResumeImage.setImageDrawable(resources.getDrawable(drawableId))
            val textNew: String = resources.getString(textId)
            buttonText.text = textNew

            // Half opacity on the step and target numbers marks a stopped pedometer.
            val alpha = if (isPedometerRun) 1.0f else 0.5f
            valueTextView.alpha = alpha
            targetTextView.alpha = alpha
        }
    }


    /**
     * Keeps the icon square. Reassigning `layoutParams` makes the view pick up the new size.
     */
    private fun setPauseResumeImageSize(dp: Float) {
        val px = dpToPixels(requireContext(), dp)
        val params = binding?.pauseResumeImage?.layoutParams
        params?.width = px
        params?.height = px

        binding?.pauseResumeImage?.layoutParams = params
    }

    private fun updateDataUI(stepsPerHourModelList: List<StepsPerHourModel>?) {

        withBinding {
            if (isAdded) {

                // Collapses the day's hourly records into one model whose `stepsCount` and
                // `stepsTime` feed every figure below.
                val sumModel = StepsPerHourModel.getSummedModel(stepsPerHourModelList)

                val text = mDateFormat.format(mCurrentDayRange.first).capitalize()
                dateTextView.text = text

                valueTextView.text = sumModel.stepsCount.toString()
                // For example, 7500 steps with a target of 10000 gives 75.0, shown as 75. Values
                // are truncated and can exceed 100.
                val currentPercentage: Int = (sumModel.stepsCount.toFloat() / mTargetStepCount * 100f).toInt()
                val percentageText: String = resources.getString(R.string.complete_text, currentPercentage)
                percentageTextView.text = percentageText
                targetTextView.text = mTargetStepCount.toString()

                val caloryValueString = StepsConverterUtils.getCalories(sumModel.stepsCount, mStepLength, mWeight).toInt().toString()
                val caloryString = SpannableString(caloryValueString)

                // Numbers are shown bold and enlarged
                Regex("\\d+").findAll(caloryValueString).forEach {
                    // `IntRange.last` is inclusive but the `setSpan` end is exclusive. For
                    // example, "250" matches 0..2, so the span covers 0 to 3.
                    val start = it.range.first
                    val end = it.range.last + 1
                    caloryString.apply {
                        setSpan(StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                        setSpan(RelativeSizeSpan(1.4f), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }
                }

                caloriesValue.text = caloryString
                val time = TimeUtils.getTime(sumModel.stepsTime)
                // Hour count, hour label, minute count and minute label, separated by spaces, so
                // the regex below finds both counts.
                val timeValueString: String = "${time.getHours()} ${resources.getString(R.string.hour_text)} ${time.getMinutes()} ${resources.getString(R.string.minute_text)}"
                val timeString = SpannableString(timeValueString)

                Regex("\\d+").findAll(timeValueString).forEach {
                    val start = it.range.first
                    val end = it.range.last + 1
                    timeString.apply {
                        setSpan(StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                        setSpan(RelativeSizeSpan(1.4f), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }
                }


                val spaceIndexTime: Int = timeValueString.indexOf(" ")
                // Make text after space bold
                if (spaceIndexTime != -1 && spaceIndexTime + 1 < timeValueString.length) {
                    // Together with the digit spans, this bolds everything after the hour count,
                    // including the labels.
                    timeString.setSpan(StyleSpan(Typeface.BOLD), spaceIndexTime + 1, timeString.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
                timeValue.text = timeString

                val distanceInKm: Float = StepsConverterUtils.getDistanceKm(sumModel.stepsCount, mStepLength)
                val distanceInUserUnit: Float = distanceUnitFeature.convert(distanceInKm)
                // Rounds to one decimal using the default locale's separator, for example 3.24
                // becomes "3.2". The regex below therefore enlarges the integer and fraction
                // digits as separate matches.
                val distanceValueString: String = String.format("%.1f %s", distanceInUserUnit, distanceUnitFeature.getShortTitle(resources))

                val distanceString = SpannableString(distanceValueString)

                Regex("\\d+").findAll(distanceValueString).forEach {
                    val start = it.range.first
                    val end = it.range.last + 1
                    distanceString.apply {
                        setSpan(StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                        setSpan(RelativeSizeSpan(1.4f), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }
                }
                val spaceIndex: Int = distanceValueString.indexOf(" ")
                // Make text after space bold
                if (spaceIndex != -1 && spaceIndex + 1 < distanceValueString.length) {
                    distanceString.setSpan(StyleSpan(Typeface.BOLD), spaceIndex + 1, distanceValueString.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
                distanceValue.text = distanceString



                // Buckets the records by hour within the day range for the graph, which is told to
                // draw a day starting at `mCurrentDayRange.first`.
                val mapStepsPerHour = StepsPerHourModel.getMapHourlyRanged(stepsPerHourModelList, mCurrentDayRange.first, mCurrentDayRange.second)

                graphView.setValues(mapStepsPerHour, TempGrapgh.GraphTimeRange.DAY, mCurrentDayRange.first)
            }
        }
    }

    /**
     * Called with each database emission for the observed day range.
     */
    override fun onChanged(t: List<StepsPerHourModel>) {
        updateDataUI(t)
    }

    /**
     * Re-renders from the last cached emission. If nothing has arrived yet, `null` is passed to
     * the summing step.
     */
    override fun onPageSelected() {
        updateDataUI(mStepsListLiveData?.value)
    }

    /**
     * Re-runs `initData` so the query switches to the new day's range.
     */
    override fun onDateChanged() {
        initData()
    }

    /**
     * Logs `GRANTED` or `DENIED` for each of the four listed permissions under the tag
     * "PermissionStatus".
     */
    private fun logPermissionStatus() {
        val permissions = listOf(
            Manifest.permission.BODY_SENSORS to "BODY_SENSORS",
            Manifest.permission.ACTIVITY_RECOGNITION to "ACTIVITY_RECOGNITION",
            Manifest.permission.SET_ALARM to "SET_ALARM",
            Manifest.permission.POST_NOTIFICATIONS to "POST_NOTIFICATIONS"
        )

        for ((permission, name) in permissions) {
            val status = when (ContextCompat.checkSelfPermission(requireContext(), permission)) {
                PackageManager.PERMISSION_GRANTED -> "GRANTED"
                PackageManager.PERMISSION_DENIED -> "DENIED"
                else -> "UNKNOWN"
            }
            Log.d("PermissionStatus", "$name: $status")
        }
    }

}
