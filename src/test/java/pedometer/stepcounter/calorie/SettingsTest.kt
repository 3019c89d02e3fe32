/*
 * Checks the main pages of a user with saved body data. The stats page graphs rows from the
 * steps-per-hour table, the settings dialogs write shared preferences and relabel their rows, and
 * the step length screen saves a pick or a derived length. It also covers the noon reminder driven
 * by AlarmManager and NotificationReceiver. The Before hook saves the user and the After hook
 * closes the database, so rows inserted through the DAO are what the opened page reads. Dialogs
 * are driven through latestDialog, choose and dialogOpensOnAndOk, each followed by a looper run so
 * listeners and labels settle before the assertions.
 */
package pedometer.stepcounter.calorie

import android.app.AlarmManager
import android.app.NotificationManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.provider.Settings
import android.view.View
import android.widget.ListView
import android.widget.NumberPicker
import android.widget.Switch
import android.widget.TextView
import com.google.android.material.switchmaterial.SwitchMaterial
import java.text.SimpleDateFormat
import java.util.Calendar
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlarmManager
import pedometer.stepcounter.calorie.TestApp.app
import pedometer.stepcounter.calorie.TestApp.click
import pedometer.stepcounter.calorie.TestApp.graphValues
import pedometer.stepcounter.calorie.TestApp.latestDialog
import pedometer.stepcounter.calorie.TestApp.mainContent
import pedometer.stepcounter.calorie.TestApp.page
import pedometer.stepcounter.calorie.TestApp.run
import pedometer.stepcounter.calorie.TestApp.screen
import pedometer.stepcounter.calorie.TestApp.scrollTo
import pedometer.stepcounter.calorie.database.AppDatabase
import pedometer.stepcounter.calorie.database.models.StepsPerHourModel
import pedometer.stepcounter.calorie.enums.FirstDayOfWeekEnum
import pedometer.stepcounter.calorie.receiver.NotificationReceiver
import pedometer.stepcounter.calorie.sharedpreferences.SharedPrefs
import pedometer.stepcounter.calorie.ui.activitys.MainActivity
import pedometer.stepcounter.calorie.ui.fragments.MainContentFragment
import pedometer.stepcounter.calorie.ui.fragments.StepLengthFragment
import pedometer.stepcounter.calorie.ui.views.TempGrapgh
import pedometer.stepcounter.calorie.utils.TimeUtils

@RunWith(RobolectricTestRunner::class)
class SettingsTest {

    @Before
    fun savedUser() = TestApp.savedUser()

    @After
    fun closeDatabase() = TestApp.closeDatabase()

    /**
     * Reads a label as a String, so it compares equal to string literals whatever CharSequence the
     * view holds.
     */
    private fun text(activity: MainActivity, id: Int) = activity.findViewById<TextView>(id).text.toString()

    /** Picks a row of the open single-choice dialog, as a tap on it does. */
    private fun choose(position: Int) {
        val list: ListView = latestDialog().listView
        // performItemClick goes through the list's item click listener just as a tap does, so the
        // dialog acts on the given index.
        list.performItemClick(list.getChildAt(position), position, list.getItemIdAtPosition(position))
        run()
    }

    /** The stats page, once its rows are loaded. */
    private fun statsPage(): MainActivity = mainContent().also { activity ->
        page(activity, 1)
        // The page fills its rows asynchronously, so this polls up to 100 times, 20 ms apart
        // (about two seconds), while today_date is empty. Once the label is filled the remaining
        // rounds do nothing. A timeout raises no error; the caller's assertions catch it.
        repeat(100) { if (text(activity, R.id.today_date).isEmpty()) { Thread.sleep(20); run() } }
    }

    @Test
    fun statsGraphsTheMonthsRowsSwitchesTypeAndFollowsTheFirstDayOfWeek() {
        // Two rows for today: 1000 steps in the first hour and 500 in the second.
        val dayStart = TimeUtils.getDayTimeRange().first
        val dao = AppDatabase.getInstance(app)!!.getStepsPerHourDAO()
        dao.insertStepsPerHour(StepsPerHourModel(null, dayStart, 1000, 600_000L))
        dao.insertStepsPerHour(StepsPerHourModel(null, dayStart + TimeUtils.HOUR_IN_MILLIS, 500, 0L))
        val activity = statsPage()

        val day = SimpleDateFormat("MMM d")
        assertEquals(day.format(dayStart), text(activity, R.id.today_date))
        assertEquals(SimpleDateFormat("LLLL").format(dayStart).replaceFirstChar { it.uppercase() }, text(activity, R.id.month_date))
        val monday = TimeUtils.getWeekRange(FirstDayOfWeekEnum.MONDAY)
        assertEquals(day.format(monday.first) + " - " + day.format(monday.second), text(activity, R.id.week_date))
        // The day graph keys by hour, so both rows appear. The month graph keys by day, so
        // dayStart sums 1000 + 500 = 1500.
        assertEquals(setOf(dayStart, dayStart + TimeUtils.HOUR_IN_MILLIS), graphValues(activity.findViewById(R.id.today_graph)!!).keys)
        val monthDay = graphValues(activity.findViewById(R.id.month_graph)!!)[dayStart] as StepsPerHourModel
        assertEquals(1500, monthDay.stepsCount)

        // The graph type pop-up: Calories.
        click(activity, R.id.graph_type_container)
        // The graph type menu is a popup window, not a dialog, so it is found through the
        // application shadow. Item 1 is Calories.
        val menuList = shadowOf(app).latestPopupWindow.contentView as ListView
        menuList.performItemClick(menuList.getChildAt(1), 1, menuList.getItemIdAtPosition(1))
        run()
        assertEquals("Calories", text(activity, R.id.graph_type_text_view))
        // The graph keeps its type in a private field, read here by reflection. The week graph
        // must follow the popup choice too.
        val type = TempGrapgh::class.java.getDeclaredField("mGraphValuesType").apply { isAccessible = true }
        assertEquals(TempGrapgh.GraphValuesType.CALORIES, type.get(activity.findViewById(R.id.week_graph)))

        // Sunday as the first day, chosen in the settings, moves the week when stats is selected again.
        page(activity, 2)
        // Row 1 of the first day dialog is Sunday. The week label changes only when the stats page
        // is selected again.
        click(activity, R.id.linear_first_day_of_week_layout)
        choose(1)
        page(activity, 1)
        val sunday = TimeUtils.getWeekRange(FirstDayOfWeekEnum.SUNDAY)
        assertEquals(day.format(sunday.first) + " - " + day.format(sunday.second), text(activity, R.id.week_date))
    }

    @Test
    fun weekThatBeganLastMonthShowsThoseDaysRows() {
        // Wednesday 2 December: the week began on Monday 30 November.
        val wednesday = TestApp.december(2, 12, 30)
        // withClock fixes the current time for the block, so getWeekRange and the page both see
        // that Wednesday.
        TestApp.withClock({ wednesday }) {
            val monday = TimeUtils.getWeekRange(FirstDayOfWeekEnum.MONDAY).first
            AppDatabase.getInstance(app)!!.getStepsPerHourDAO().insertStepsPerHour(StepsPerHourModel(null, monday, 1000, 0L))
            val activity = statsPage()
            // The week graph reaches back to 30 November, while the month graph must not hold that
            // November row.
            assertEquals(1000, (graphValues(activity.findViewById(R.id.week_graph)!!)[monday] as StepsPerHourModel).stepsCount)
            assertFalse(graphValues(activity.findViewById(R.id.month_graph)!!).containsKey(monday))
        }
    }

    @Test
    fun settingsDialogsStoreTheirChoiceAndUpdateTheLabels() {
        val activity = mainContent()
        page(activity, 2)
        // 6000 is the saved user's target.
        assertEquals("6000", text(activity, R.id.step_target_value))

        click(activity, R.id.linear_step_target_layout)
        // Row 18 of the target list is 10000 steps.
        choose(18)
        assertEquals(10000, SharedPrefs.getInt("step_target_key"))
        assertEquals("10000", text(activity, R.id.step_target_value))

        click(activity, R.id.linear_distance_unit_layout)
        // Row 1 is miles, stored as distance_unit 1.
        choose(1)
        assertEquals(1, SharedPrefs.getInt("distance_unit"))
        assertEquals("Miles", text(activity, R.id.distance_unit_value))

        click(activity, R.id.linear_first_day_of_week_layout)
        choose(1)
        assertEquals(FirstDayOfWeekEnum.SUNDAY, SharedPrefs.getFirstDayOfWeek())
        assertEquals("Sunday", text(activity, R.id.first_day_of_week_value))
    }

    @Test
    fun unitsAndWeightDialogsConvertTheLabels() {
        SharedPrefs.putFloat("weight_key", 63.96f)
        val activity = mainContent()
        page(activity, 2)
        // 63.96 kg is shown to one decimal as 64.0.
        assertEquals("64.0 kg", text(activity, R.id.weight_value))
        assertEquals("70 cm", text(activity, R.id.step_length_value))

        // The weight dialog opens on the shown value, and OK keeps it.
        click(activity, R.id.linear_weight_layout)
        // Pressing OK without changes stores the dialog's 64.0, replacing 63.96.
        dialogOpensOnAndOk(64, 0)
        assertEquals(64f, SharedPrefs.getFloat("weight_key"), 0.01f)

        click(activity, R.id.linear_units_layout)
        choose(1)
        assertEquals(1, SharedPrefs.getInt("metrics_key"))
        assertEquals("Imperial", text(activity, R.id.units_value))
        // Imperial labels: 64 kg × 2.2046 ≈ 141.1 lbs, and 70 cm ÷ 30.48 ≈ 2.3 ft.
        assertEquals("141.1 lbs", text(activity, R.id.weight_value))
        assertEquals("2.3 ft", text(activity, R.id.step_length_value))

        click(activity, R.id.linear_weight_layout)
        // Picking kg in the weight dialog turns the whole units setting back to metric, as the
        // units label then shows.
        latestDialog().findViewById<NumberPicker>(R.id.units_number_picker)!!.scrollTo(0)
        latestDialog().findViewById<NumberPicker>(R.id.value_number_picker)!!.value = 80
        // Whole 80 and tenths 5 make 80.5 kg.
        latestDialog().findViewById<NumberPicker>(R.id.subvalue_number_picker)!!.value = 5
        latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        run()
        assertEquals(80.5f, SharedPrefs.getFloat("weight_key"), 0.01f)
        assertEquals("80.5 kg", text(activity, R.id.weight_value))
        assertEquals("Metric", text(activity, R.id.units_value))
    }

    @Test
    fun notificationSwitchStoresItsStateAndReinitsTheReminder() {
        val activity = mainContent()
        page(activity, 2)
        // Counting broadcasts before the click lets drop(sent).single() require exactly one new
        // broadcast, the reminder init.
        val sent = shadowOf(app).broadcastIntents.size
        val switch = activity.findViewById<Switch>(R.id.notification_switch)
        assertTrue(switch.isChecked)
        // The switch starts on; one click turns it off.
        switch.performClick()
        run()
        assertFalse(SharedPrefs.getBoolean("notification_on", true))
        assertEquals("pedometer.notification_init", shadowOf(app).broadcastIntents.drop(sent).single().action)
    }

    /** The step length screen, opened from its settings row. */
    private fun stepLengthScreen(): MainActivity = mainContent().also { activity ->
        page(activity, 2)
        click(activity, R.id.linear_step_length_layout)
    }

    /** The open height or weight dialog starts on whole and tenths; OK then hands them back. */
    private fun dialogOpensOnAndOk(whole: Int, tenths: Int) {
        // The height and weight dialogs share these pickers: value_number_picker holds the whole
        // part and subvalue_number_picker the tenths.
        assertEquals(whole, latestDialog().findViewById<NumberPicker>(R.id.value_number_picker)!!.value)
        assertEquals(tenths, latestDialog().findViewById<NumberPicker>(R.id.subvalue_number_picker)!!.value)
        latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        run()
    }

    @Test
    fun stepLengthFromPickerOrFromANewHeightIsSavedOnSave() {
        val activity = stepLengthScreen()
        val picker = activity.findViewById<NumberPicker>(R.id.step_length_picker)
        val fromHeight = activity.findViewById<SwitchMaterial>(R.id.height_step_length_switch)
        // For the saved user, the step length is 70 cm derived from height, and Save stays
        // disabled until something changes.
        assertEquals(70, picker.value)
        assertTrue(fromHeight.isChecked)
        assertFalse(activity.findViewById<View>(R.id.button_save).isEnabled)

        // Moving the picker turns off "from height". Save then stores the pick in height_key with
        // height_to_step_key false.
        picker.scrollTo(65)
        assertFalse(fromHeight.isChecked)
        click(activity, R.id.button_save)
        assertFalse(SharedPrefs.getBoolean("height_to_step_key", true))
        assertEquals(65f, SharedPrefs.getFloat("height_key"))
        assertTrue(screen(activity) is MainContentFragment)

        // A height from the dialog switches back to "from height".
        page(activity, 2)
        click(activity, R.id.linear_step_length_layout)
        click(activity, R.id.height_value)
        // A new height of 180 cm. The stored step length of 72 afterwards fits 0.4 × 180.
        latestDialog().findViewById<NumberPicker>(R.id.value_number_picker)!!.value = 180
        latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        run()
        assertEquals("180 cm", text(activity, R.id.height_value))
        assertTrue(activity.findViewById<SwitchMaterial>(R.id.height_step_length_switch).isChecked)
        // The height dialog returns to the step length screen; only Save leaves it.
        assertTrue(screen(activity) is StepLengthFragment)
        click(activity, R.id.button_save)
        assertEquals(180f, SharedPrefs.getFloat("HEIGHT_key"))
        assertEquals(72f, SharedPrefs.getFloat("height_key"))
        assertTrue(screen(activity) is MainContentFragment)
    }

    @Test
    fun stepLengthInFeetOpensWithItsTenthsAndSavesThePickInCm() {
        SharedPrefs.putInt("metrics_key", 1)
        SharedPrefs.putFloat("HEIGHT_key", 182f)
        SharedPrefs.putFloat("height_key", 68f)
        val activity = stepLengthScreen()
        val picker = activity.findViewById<NumberPicker>(R.id.step_length_picker)
        val tenths = activity.findViewById<NumberPicker>(R.id.step_length_subvalue_picker)
        // 68 cm ÷ 30.48 ≈ 2.23 ft, shown as whole 2 and tenths 2.
        assertEquals(2, picker.value)
        assertEquals(2, tenths.value)

        // The height dialog opens on the shown 6.0 ft, and OK keeps it.
        assertEquals("6.0 ft", text(activity, R.id.height_value))
        // 182 cm ≈ 5.97 ft, labelled 6.0. The dialog must open on 6 and 0 so that OK leaves the
        // label as it was.
        click(activity, R.id.height_value)
        dialogOpensOnAndOk(6, 0)
        assertEquals("6.0 ft", text(activity, R.id.height_value))

        // 40 cm (1.3 ft) bounds the tenths at the lowest whole value; between the ends they run 0-9.
        picker.scrollTo(1)
        // At whole value 1, tenths below 3 would fall under the lower bound.
        assertEquals(3, tenths.minValue)
        picker.scrollTo(2)
        assertEquals(0, tenths.minValue)
        assertEquals(9, tenths.maxValue)
        // 2.5 ft × 30.48 = 76.2 cm, the value Save stores in height_key.
        tenths.scrollTo(5)
        click(activity, R.id.button_save)
        assertEquals(76.2f, SharedPrefs.getFloat("height_key"), 0.01f)
        assertEquals("2.5 ft", text(activity, R.id.step_length_value))
    }

    /**
     * The current hour's calendar, moved one day ahead with the hour set to 12, gives the time the
     * reminder alarm is expected at.
     */
    private fun noonTomorrow() = TimeUtils.getCurrentDateHourCalendar().apply {
        add(Calendar.DAY_OF_YEAR, 1)
        set(Calendar.HOUR_OF_DAY, 12)
    }.timeInMillis

    @Test
    fun stepCounterPageAsksForExactAlarmsAndAllowingThemSchedulesTheReminder() {
        // Without the exact alarm permission, no alarm is set and the page opens the system
        // settings screen for it.
        ShadowAlarmManager.setCanScheduleExactAlarms(false)
        val alarms = shadowOf(app.getSystemService(Context.ALARM_SERVICE) as AlarmManager)
        val activity = mainContent()
        // generateSequence drains the started activities until none is left; single then requires
        // exactly one exact-alarm request among them.
        val asked = generateSequence { shadowOf(activity).nextStartedActivity }
            .single { it.action == Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM }
        // The request names this package through a package: URI.
        assertEquals("package:" + app.packageName, asked.dataString)
        assertNull(alarms.nextScheduledAlarm)

        // The user allows them; the system tells the app.
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
        // The permission state broadcast is what makes the app schedule the alarm once it is
        // allowed.
        app.sendBroadcast(Intent(AlarmManager.ACTION_SCHEDULE_EXACT_ALARM_PERMISSION_STATE_CHANGED))
        run()
        assertEquals(noonTomorrow(), alarms.nextScheduledAlarm!!.triggerAtMs)
    }

    @Test
    fun reminderIsScheduledForNoonShownOncePerDayAndCancelledWhenOff() {
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
        // Preferences are initialised directly because no activity is launched in this test.
        SharedPrefs.initPrefs(app)
        val alarms = shadowOf(app.getSystemService(Context.ALARM_SERVICE) as AlarmManager)
        val notificationManager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val notifications = shadowOf(notificationManager)

        NotificationReceiver.initNotifications(app)
        run()
        // initNotifications sets the alarm for noon the next day.
        val alarm = alarms.nextScheduledAlarm!!
        assertEquals(noonTomorrow(), alarm.triggerAtMs)

        // The alarm goes off: the reminder is posted and the next day's is set; a second one the same day is not.
        alarm.operation!!.send()
        run()
        // Sending the alarm's PendingIntent posts one notification and reschedules the alarm for
        // the next noon.
        assertEquals(1, notifications.allNotifications.size)
        assertEquals(noonTomorrow(), alarms.nextScheduledAlarm!!.triggerAtMs)
        // Clearing the posted notification lets the next count show whether a second one appears
        // the same day.
        notificationManager.cancelAll()
        alarm.operation!!.send()
        run()
        assertEquals(0, notifications.allNotifications.size)

        // On a later day it is posted again; turning reminders off cancels the alarm and the reminder.
        SharedPrefs.putLong("notification_last_show_time", System.currentTimeMillis() - TimeUtils.DAY_IN_MILLIS)
        // Moving the last show time a day back makes the next alarm count as a later day.
        alarm.operation!!.send()
        run()
        assertEquals(1, notifications.allNotifications.size)
        SharedPrefs.putBoolean("notification_on", false)
        // With notification_on false, init cancels both the alarm and the shown reminder.
        NotificationReceiver.initNotifications(app)
        run()
        assertEquals(0, notifications.allNotifications.size)
        assertNull(alarms.nextScheduledAlarm)
    }
}
