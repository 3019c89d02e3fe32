/*
 * Exercises step counting end to end under Robolectric. Shadow sensors feed PedometerService,
 * whose hourly rows land in the steps-per-hour table, appear in its foreground notification and
 * reach the main page through Room. Each test adds its sensors to the shadow SensorManager before
 * creating the service. Page checks poll with runUntil because rows arrive asynchronously, and
 * dateChanges makes the date receiver see a new day. Every test starts from the saved user and
 * closes the database afterwards.
 */
package pedometer.stepcounter.calorie

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import android.hardware.Sensor
import android.hardware.SensorManager
import android.widget.FrameLayout
import android.widget.TextView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowSensor
import pedometer.stepcounter.calorie.TestApp.app
import pedometer.stepcounter.calorie.TestApp.click
import pedometer.stepcounter.calorie.TestApp.graphValues
import pedometer.stepcounter.calorie.TestApp.mainContent
import pedometer.stepcounter.calorie.TestApp.page
import pedometer.stepcounter.calorie.TestApp.run
import pedometer.stepcounter.calorie.database.AppDatabase
import pedometer.stepcounter.calorie.database.models.StepsPerHourModel
import pedometer.stepcounter.calorie.interfaces.utils.IStepAccelerometerListener
import pedometer.stepcounter.calorie.receiver.DateChangerReceiver
import pedometer.stepcounter.calorie.services.PedometerService
import pedometer.stepcounter.calorie.sharedpreferences.SharedPrefs
import pedometer.stepcounter.calorie.ui.views.TempGrapgh
import pedometer.stepcounter.calorie.utils.StepAccelerometerUtils
import pedometer.stepcounter.calorie.utils.TimeUtils

@RunWith(RobolectricTestRunner::class)
class StepCountingTest {
    /**
     * A getter, so each use reads the service from the current application.
     */
    private val sensorManager get() = app.getSystemService(Context.SENSOR_SERVICE) as SensorManager

    @Before
    fun savedUser() = TestApp.savedUser()

    @After
    fun closeDatabase() = TestApp.closeDatabase()

    /**
     * Also a getter: after closeDatabase, the next use reopens the database through getInstance,
     * which the version test relies on.
     */
    private val dao get() = AppDatabase.getInstance(app)!!.getStepsPerHourDAO()

    /** Runs the main looper until Room's LiveData has brought a change to the page. */
    private fun runUntil(condition: () -> Boolean) {
        // Up to 100 rounds of 20 ms, about two seconds. It returns silently on timeout and leaves
        // the failure to the caller's assertion.
        repeat(100) {
            if (condition()) return
            Thread.sleep(20)
            run()
        }
    }


    private fun addSensor(type: Int): Sensor =
        ShadowSensor.newInstance(type).also { shadowOf(sensorManager).addSensor(it) }

    /**
     * Every event carries timestamp 0; only the sensor and the values vary.
     */
    private fun sense(sensor: Sensor, vararg values: Float) {
        shadowOf(sensorManager).sendSensorEventToListeners(
            SensorEventBuilder.newBuilder().setSensor(sensor).setValues(values).setTimestamp(0).build()
        )
    }

    /** The service as the system creates it for a bind; its binder is what bindService hands back. */
    private fun serviceForBind(): PedometerService {
        val service = Robolectric.buildService(PedometerService::class.java).create().get()
        // Registers the service's binder for its component, so bindService from the activity
        // connects to this same instance.
        shadowOf(app).setComponentNameAndServiceForBindService(
            ComponentName(app, PedometerService::class.java), service.onBind(null)
        )
        return service
    }

    private fun notificationText(service: PedometerService, id: Int): CharSequence {
        // Inflates the last foreground notification's RemoteViews into a throwaway FrameLayout so
        // its text views can be read.
        val views = shadowOf(service).lastForegroundNotification.contentView.apply(app, FrameLayout(app))
        return views.findViewById<TextView>(id).text
    }

    @Test
    fun buttonStartsAndStopsTheServiceAndStepCounterEventsBecomeHourlyRows() {
        val counter = addSensor(Sensor.TYPE_STEP_COUNTER)
        val service = serviceForBind()
        val activity = mainContent()
        val buttonText = activity.findViewById<TextView>(R.id.button_text)
        assertEquals("Start", buttonText.text)

        click(activity, R.id.pause_resume_button)
        assertEquals("Pause", buttonText.text)
        // Start both starts the service and binds it, and the bound instance is published as
        // PedometerApplication.service.
        assertTrue(shadowOf(app).allStartedServices.any { it.component?.className == PedometerService::class.java.name })
        assertEquals(service, PedometerApplication.service)

        sense(counter, 5000f)   // the first reading is the baseline
        // 5012 − 5000 = 12 steps, saved as one row keyed by the start of the current hour.
        sense(counter, 5012f)
        run()
        val rows = AppDatabase.getInstance(app)!!.getStepsPerHourDAO().getAll()
        assertEquals(12, rows.single().stepsCount)
        assertEquals(TimeUtils.getCurrentDateHourMillis(), rows.single().dateTime)
        assertEquals("12", notificationText(service, R.id.steps_value))
        assertEquals("0.3", notificationText(service, R.id.calories_value))

        click(activity, R.id.pause_resume_button)
        assertEquals("Start", buttonText.text)
        // Pause clears the published service and stops the service.
        assertEquals(null, PedometerApplication.service)
        assertEquals(PedometerService::class.java.name, shadowOf(app).nextStoppedService.component?.className)
    }

    @Test
    fun stepDetectorEventsAddTheirSteps() {
        val detector = addSensor(Sensor.TYPE_STEP_DETECTOR)
        val service = Robolectric.buildService(PedometerService::class.java).create().get()
        // Each detector event adds its value as steps: 1 + 2 = 3, all in one row.
        sense(detector, 1f)
        sense(detector, 2f)
        assertEquals(3, AppDatabase.getInstance(app)!!.getStepsPerHourDAO().getAll().single().stepsCount)
        assertEquals("3", notificationText(service, R.id.steps_value))
    }

    @Test
    fun theNotificationShowsTheDaysTotalAcrossAnHourAndMidnight() {
        val detector = addSensor(Sensor.TYPE_STEP_DETECTOR)
        var now = TestApp.december(16, 0, 30)
        TestApp.withClock({ now }) {
            val service = Robolectric.buildService(PedometerService::class.java).create().get()
            // 700 steps at 00:30 and 4 at 01:10 fall in two hourly rows, yet the notification
            // shows the day total of 704. After midnight, only the new day's 5 count.
            sense(detector, 700f)
            now = TestApp.december(16, 1, 10)
            sense(detector, 4f)
            assertEquals("704", notificationText(service, R.id.steps_value))
            now = TestApp.december(17, 0, 5)
            sense(detector, 5f)
            assertEquals("5", notificationText(service, R.id.steps_value))
        }
    }

    @Test
    fun withoutActivityRecognitionTheAccelerometerCountsSwingsAsSteps() {
        // With activity recognition denied, the accelerometer is used even though a step counter
        // sensor exists.
        shadowOf(app).denyPermissions(android.Manifest.permission.ACTIVITY_RECOGNITION)
        addSensor(Sensor.TYPE_STEP_COUNTER)
        val accelerometer = addSensor(Sensor.TYPE_ACCELEROMETER)
        Robolectric.buildService(PedometerService::class.java).create()
        // Alternating still and shaken readings: after two warm-up swings, every second one is a step.
        repeat(4) {
            sense(accelerometer, 0f, 0f, 0f)
            sense(accelerometer, 10f, 10f, 10f)
        }
        // Held still, the same reading over and over adds no step.
        repeat(4) { sense(accelerometer, 5f, 5f, 5f) }
        // The eight swing readings make 3 steps, and the four still readings add none.
        assertEquals(3, AppDatabase.getInstance(app)!!.getStepsPerHourDAO().getAll().single().stepsCount)
    }

    @Test
    fun linearAccelerationSwingsOnTheZAxisAreSteps() {
        var steps = 0
        // Calls the detector directly at its lowest sensitivity, so no service or sensor manager
        // takes part.
        val detector = StepAccelerometerUtils(StepAccelerometerUtils.minSensitivity, object : IStepAccelerometerListener {
            override fun onStep() { steps++ }
        })
        val sensor = ShadowSensor.newInstance(Sensor.TYPE_LINEAR_ACCELERATION)
        val senseZ = { z: Float ->
            detector.onSensorChanged(SensorEventBuilder.newBuilder().setSensor(sensor).setValues(floatArrayOf(0f, 0f, z)).build())
        }
        repeat(4) {
            senseZ(0f)
            senseZ(10f)
        }
        // The same swing pattern as the accelerometer test gives the same 3 steps, from the z axis
        // alone.
        assertEquals(3, steps)
    }

    @Test
    fun aDatabaseStoredAtTheDeclaredVersionOpensWithItsRows() {
        dao.insertStepsPerHour(StepsPerHourModel(TimeUtils.getCurrentDateHourMillis(), 40))
        TestApp.closeDatabase()
        // Version 6 is written into the closed file. Reopening through a new instance must keep
        // the 40-step row.
        SQLiteDatabase.openDatabase(app.getDatabasePath("pedometer.db").path, null, SQLiteDatabase.OPEN_READWRITE)
            .use { it.version = 6 }
        assertEquals(40, dao.getAll().single().stepsCount)
    }

    @Test
    fun todaysRowsGiveThePageItsNumbersAndNewRowsUpdateIt() {
        SharedPrefs.initPrefs(app).putInt("distance_unit", 1)
        val dayStart = TimeUtils.getDayTimeRange().first
        // Today's rows give 3000 + 1500 = 4500 steps and 30 + 15 = 45 minutes. The 900-step row an
        // hour before dayStart belongs to yesterday and is left out.
        dao.insertStepsPerHour(StepsPerHourModel(null, dayStart, 3000, 30 * 60_000L))
        dao.insertStepsPerHour(StepsPerHourModel(null, dayStart + TimeUtils.HOUR_IN_MILLIS, 1500, 15 * 60_000L))
        dao.insertStepsPerHour(StepsPerHourModel(null, dayStart - TimeUtils.HOUR_IN_MILLIS, 900, 0L))
        val activity = mainContent()
        val steps = activity.findViewById<TextView>(R.id.value_text_view)
        runUntil { steps.text == "4500" }

        assertEquals("4500", steps.text)
        // 4500 of the 6000 target is 75%.
        assertEquals("75% complete", activity.findViewById<TextView>(R.id.percentage_text_view).text.toString())
        assertEquals("6000", activity.findViewById<TextView>(R.id.target_text_view).text.toString())
        assertEquals("110", activity.findViewById<TextView>(R.id.calories_value).text.toString())
        assertEquals("0 h 45 min", activity.findViewById<TextView>(R.id.time_value).text.toString())
        // 4500 steps × a 70 cm step length is 3150 m, about 1.96 mi, shown as 2.0 because
        // distance_unit is 1.
        assertEquals("2.0 mi", activity.findViewById<TextView>(R.id.distance_value).text.toString())
        val graph = activity.findViewById<TempGrapgh>(R.id.graph_view)
        assertEquals(setOf(dayStart, dayStart + TimeUtils.HOUR_IN_MILLIS), graphValues(graph).keys)

        // A third hour of 1500 steps brings the total to 6000, the full target.
        dao.insertStepsPerHour(StepsPerHourModel(null, dayStart + 2 * TimeUtils.HOUR_IN_MILLIS, 1500, 0L))
        runUntil { steps.text == "6000" }
        assertEquals("100% complete", activity.findViewById<TextView>(R.id.percentage_text_view).text.toString())
    }

    /** The date receiver last saw yesterday; the system now tells it the date changed. */
    private fun dateChanges() {
        // Exactly one DateChangerReceiver must be registered.
        val receiver = shadowOf(app).registeredReceivers.map { it.broadcastReceiver }.filterIsInstance<DateChangerReceiver>().single()
        // mLastDate is private, so it is set by reflection to yesterday's start, and the broadcast
        // then arrives on a later day than the receiver last saw.
        DateChangerReceiver::class.java.getDeclaredField("mLastDate").apply { isAccessible = true }
            .set(receiver, TimeUtils.getStartDay(System.currentTimeMillis()) - TimeUtils.DAY_IN_MILLIS)
        app.sendBroadcast(Intent(Intent.ACTION_DATE_CHANGED))
        run()
    }

    @Test
    fun aNewDayRestartsThePageAndTheService() {
        val activity = mainContent()
        addSensor(Sensor.TYPE_STEP_COUNTER)
        // This instance is created and destroyed before the date change, and it must still be out
        // of the foreground afterwards.
        val stopped = Robolectric.buildService(PedometerService::class.java).create().destroy().get()
        val service = Robolectric.buildService(PedometerService::class.java).create().get()
        // Rows and a target that the page and the service have not read yet.
        dao.insertStepsPerHour(StepsPerHourModel(TimeUtils.getDayTimeRange().first, 700))
        // The new target is read only after the new day's restart.
        SharedPrefs.putInt("step_target_key", 8000)

        dateChanges()
        val target = { activity.findViewById<TextView>(R.id.target_text_view).text.toString() }
        runUntil { target() == "8000" }
        assertEquals("8000", target())
        assertEquals("700", activity.findViewById<TextView>(R.id.value_text_view).text.toString())
        // The live service reloads too and shows today's 700.
        assertEquals("700", notificationText(service, R.id.steps_value))
        assertTrue(shadowOf(stopped).isForegroundStopped)

        // A new day while another screen covers the pages, and one after coming back.
        page(activity, 2)
        // The privacy policy screen covers the pages during the first date change; the second
        // comes after going back.
        click(activity, R.id.linear_privacy_policy_layout)
        dateChanges()
        click(activity, R.id.back_button)
        SharedPrefs.putInt("step_target_key", 9000)
        dateChanges()
        runUntil { target() == "9000" }
        assertEquals("9000", target())
    }
}
