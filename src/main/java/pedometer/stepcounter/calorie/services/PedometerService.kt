/*
 * Runs an Android service, both started and bound, that turns step sensor readings into per-hour
 * step rows in the app database. It also keeps a foreground notification showing today's steps,
 * calories and distance. StepsSensorUtils calls onStepCountChanged, which adds the new steps to
 * the current hour's model, stores it, rebuilds the day total from today's other stored hours and
 * redraws the notification. A date-change broadcast sends a zero-step reading through the same
 * path, and a handler task that reposts itself keeps a partial wake lock held while the service
 * lives. Companion helpers start, bind, unbind and stop the service and keep a
 * pedometer_service_on flag in shared preferences.
 */
package pedometer.stepcounter.calorie.services

import android.Manifest
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.content.pm.PackageManager
import android.os.Binder
import android.os.Build
import android.os.Handler
import android.os.PowerManager
import android.util.Log
import android.widget.RemoteViews

import androidx.core.app.ActivityCompat

import pedometer.stepcounter.calorie.R
import pedometer.stepcounter.calorie.database.AppDatabase
import pedometer.stepcounter.calorie.database.models.StepsPerHourModel
import pedometer.stepcounter.calorie.interfaces.receivers.IDateChangerCallback
import pedometer.stepcounter.calorie.interfaces.utils.IStepSensorUtlisListener
import pedometer.stepcounter.calorie.receiver.DateChangerReceiver
import pedometer.stepcounter.calorie.sharedpreferences.SharedPrefs
import pedometer.stepcounter.calorie.utils.MLog
import pedometer.stepcounter.calorie.utils.NotificationUtils
import pedometer.stepcounter.calorie.utils.StepsConverterUtils
import pedometer.stepcounter.calorie.utils.StepsSensorUtils
import pedometer.stepcounter.calorie.utils.TimeUtils

class PedometerService : Service(), IStepSensorUtlisListener {

    private object CONSTS{
        val TAG = PedometerService::class.java.simpleName
        /**
         * Every startForeground call uses this same ID, so each redraw replaces the one
         * notification instead of adding another.
         */
        const val NOTIFICATION_ID = 203
        /**
         * 10 minutes, or 600000 ms. This is both the lock timeout and the repost
         * interval.
         */
        const val WAKE_LOCK_ACQUIRE_TIME = 10 * TimeUtils.MINUTES_IN_MILLIS
        /**
         * This is the largest gap in milliseconds between two readings that still counts as
         * walking time. A reading 3000 ms after the last adds 3000 ms to stepsTime, while one 8000
         * ms after adds nothing.
         */
        const val MAX_STEP_TIME = 5000L
    }

    private val mLocalBinder = PedometerServiceBinder()
    private lateinit var mStepsSensorUtils: StepsSensorUtils
    /**
     * Wall-clock time of the previous reading; starting at 0 makes the first gap far larger than
     * MAX_STEP_TIME, so the first reading adds no walking time.
     */
    private var mLastStepTimeMillis: Long = 0
    /**
     * Steps from today's stored hours other than the current one; showNotification adds the
     * current hour on top of this.
     */
    private var mTodayStepsCount: Int = 0
    /**
     * Start of the day that mTodayStepsCount belongs to, compared with the day range to notice a
     * new day.
     */
    private var mTodayStartTime: Long = 0
    /**
     * Row for the hour being counted; its mId lets initTodayStepsData leave it out of the day sum.
     */
    private var mCurrentStepsModel: StepsPerHourModel? = null
    private var mWakeLock: PowerManager.WakeLock? = null
    // Registered in onCreate, removed in onDestroy, so a stopped service hears no day change.
    private val mDateChangerCallback = object : IDateChangerCallback {
        override fun onDateChanged() {
            // A zero-step reading runs the normal path: if the hour has moved on, a new empty hour
            // row is stored, and the day total and notification are rebuilt.
            onStepCountChanged(0,0)
        }
    }
    /**
     * Built with the no-argument constructor, so it posts to the looper of the thread that
     * constructs the service.
     */
    private val mWakeLockUpdaterHandler = Handler()
    // Re-acquires the wake lock each time before it runs out
    private val mWakeLockUpdaterRunnable = object : Runnable {
        override fun run() {
            mWakeLock?.acquire(CONSTS.WAKE_LOCK_ACQUIRE_TIME)
            mWakeLockUpdaterHandler.postDelayed(this, CONSTS.WAKE_LOCK_ACQUIRE_TIME)
        }
    }

    override fun onBind(intent: Intent?): PedometerServiceBinder {
        return mLocalBinder
    }

    override fun onCreate() {
        super.onCreate()
        MLog.e(CONSTS.TAG, "service started")
        val currentDateHourMillis = TimeUtils.getCurrentDateHourMillis()
        val db = AppDatabase.getInstance(this)
        // Loaded before initTodayStepsData so the current hour's stored row is known and left out
        // of the day sum; it is null when no row exists for this hour.
        mCurrentStepsModel = db?.getStepsPerHourDAO()?.getStepsPerHour(currentDateHourMillis)
        initTodayStepsData()
        // This calls startForeground, which a service launched through startForegroundService must
        // do soon after starting.
        showNotification(0)
        mStepsSensorUtils = StepsSensorUtils(this, this)
        mStepsSensorUtils.register()
        DateChangerReceiver.addOnDateChangedListener(mDateChangerCallback)
        setUpWakeLock()
    }

    private fun setUpWakeLock(){
        if(mWakeLock == null){
            // The lock is created only once; the posted runnable then acquires it with a timeout.
            mWakeLock = (getSystemService(Context.POWER_SERVICE) as PowerManager).newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, this.javaClass.getCanonicalName())
        }
        mWakeLockUpdaterHandler.post(mWakeLockUpdaterRunnable)
    }

    private fun initTodayStepsData(){
        val startEndTime = TimeUtils.getDayTimeRange()
        // The day start differs on the first run or after midnight, so the old total is dropped.
        if(startEndTime.first != mTodayStartTime){
            mTodayStepsCount = 0
            mTodayStartTime = startEndTime.first
        }
        // Today's steps without the current hour, which is counted from mCurrentStepsModel
        AppDatabase.getInstance(this)?.getStepsPerHourDAO()?.getStepsPerHour(startEndTime.first, startEndTime.second)?.let {
            var todayStepsCount = 0
            if(!it.isEmpty()){
                val todaySteps = it.toMutableList()
                // With stored rows of 100 steps for hour 8 and 50 for the current hour 9, the
                // hour-9 row is removed by id and the sum is 100; showNotification then shows 100
                // + 50 = 150.
                mCurrentStepsModel?.let { current ->
                    for(i in todaySteps.indices){
                        if(todaySteps[i].mId == current.mId){
                            todaySteps.removeAt(i)
                            break
                        }
                    }
                }
                todayStepsCount = StepsPerHourModel.getSummSteps(todaySteps)
            }
            // When the query yields null, the total keeps its previous value; an empty list sets
            // it to 0.
            mTodayStepsCount = todayStepsCount
        }
        mTodayStartTime = startEndTime.first
    }

    override fun onDestroy() {
        super.onDestroy()
        mStepsSensorUtils.unregister()
        DateChangerReceiver.removeOnDateChangedListener(mDateChangerCallback)
        mWakeLockUpdaterHandler.removeCallbacks(mWakeLockUpdaterRunnable)
        // Passing null also clears any other message still queued on the handler.
        mWakeLockUpdaterHandler.removeCallbacksAndMessages(null)
        // Any exception from release is swallowed, so teardown still goes on to remove the
        // notification.
        try {
            mWakeLock?.release()
            mWakeLock = null
        }catch (e: Exception){}
        hideNotification()
        MLog.e(CONSTS.TAG, "service stopped")
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // START_STICKY asks the system to recreate the service after it is killed; the intent
        // itself is ignored.
        return START_STICKY
    }

    override fun onStepCountChanged(stepCount: Int, addedSteps: Int) {
        MLog.e(CONSTS.TAG, "steps: $stepCount added: $addedSteps")
        val currentTimeMillis = System.currentTimeMillis()
        val currentDateHourMillis = TimeUtils.getCurrentDateHourMillis()
        if(mCurrentStepsModel != null){
            // In the same hour the reading adds to the running row. A new hour, or no row yet,
            // starts a fresh model holding only this reading's steps.
            if(currentDateHourMillis == mCurrentStepsModel!!.dateTime){
                mCurrentStepsModel!!.stepsCount += addedSteps
            }
            else{
                mCurrentStepsModel =  StepsPerHourModel(currentDateHourMillis, addedSteps)
            }
        }
        else{
            mCurrentStepsModel =  StepsPerHourModel(currentDateHourMillis, addedSteps)
        }
        // The gap since the previous reading counts as walking time only when it is short enough
        // to belong to continuous walking.
        val diff = currentTimeMillis - mLastStepTimeMillis
        if(diff <= CONSTS.MAX_STEP_TIME) {
            mCurrentStepsModel!!.stepsTime += (diff)
        }
        // The id returned by insertOrUpdateStepsPerHour is kept on the model, and
        // initTodayStepsData matches the day's rows against it. With no database instance the id
        // becomes null.
        mCurrentStepsModel!!.mId = AppDatabase.getInstance(this)?.getStepsPerHourDAO()?.insertOrUpdateStepsPerHour(mCurrentStepsModel!!)
        mLastStepTimeMillis = System.currentTimeMillis()
        // The day total is rebuilt once this reading's row is stored, so a finished hour counts in
        // it and it drops to zero once the day range moves past midnight.
        initTodayStepsData()
        showNotification(stepCount)
    }

    private fun showNotification(steps: Int){
        SharedPrefs.initPrefs(this)
        // The sensor's stepCount is only a fallback for when no hour model exists; normally the
        // current hour's own count is used.
        val stepsValue = mCurrentStepsModel?.stepsCount ?: steps
        val localSteps = mTodayStepsCount + stepsValue
        // Distance comes from the stored height and feeds the calorie estimate together with the
        // stored weight; the distance text computes the same value again.
        val distanceKm =
            StepsConverterUtils.getDistanceKm(localSteps, SharedPrefs.getFloat("height_key"))
        val collapsedRemoteViews = RemoteViews(packageName, R.layout.notification_service_pedometer)
        // The expanded layout is passed on as created, with no texts set on it.
        val expandedRemoteViews = RemoteViews(packageName, R.layout.heads_up_notification)
        collapsedRemoteViews.setTextViewText(R.id.steps_value, localSteps.toString())
        collapsedRemoteViews.setTextViewText(R.id.calories_value,
            String.format("%.1f", StepsConverterUtils.getCaloriesFromKM(localSteps, distanceKm, SharedPrefs.getFloat(
                "weight_key"))))
        collapsedRemoteViews.setTextViewText(R.id.distance_value, String.format("%.1f", StepsConverterUtils.getDistanceKm(localSteps, SharedPrefs.getFloat(
            "height_key"))))

        startForeground(CONSTS.NOTIFICATION_ID, NotificationUtils.runStandingNotification(this,collapsedRemoteViews, expandedRemoteViews).build())
    }

    private fun hideNotification(){
        // Passing true also removes the notification.
        stopForeground(true)
    }

    inner class PedometerServiceBinder: Binder(){
        /**
         * Lets a client in the same process call the service directly after binding.
         */
        val service : PedometerService
            get() = this@PedometerService
    }

    companion object{

        fun getServiceIntent(context: Context): Intent {
            return Intent(context, PedometerService::class.java)
        }

        fun startService(context: Context?) = context?.let {
            // The service starts only when FOREGROUND_SERVICE_HEALTH is granted; otherwise the
            // call only logs, and a null context returns null.
            if (ActivityCompat.checkSelfPermission(it,Manifest.permission.FOREGROUND_SERVICE_HEALTH) == PackageManager.PERMISSION_GRANTED) {
                // startForegroundService exists only from Android O on, so older versions use the
                // plain startService.
                if(Build.VERSION.SDK_INT < Build.VERSION_CODES.O){
                    it.startService(getServiceIntent(context))
                }
                else{
                    it.startForegroundService(getServiceIntent(context))
                }
            } else {
                Log.e("MyService", "No permissions ACCESS_FINE_LOCATION and ACCESS_COARSE_LOCATION!")
            }
        }

        fun bindService(context: Context?, serviceConnection: ServiceConnection) =
            context?.applicationContext?.let {
                // The flag is written before binding, whatever bindService returns; a null context
                // returns false.
                SharedPrefs.initPrefs(it).putBoolean("pedometer_service_on", true)
                it.bindService(getServiceIntent(it), serviceConnection, Context.BIND_AUTO_CREATE)
            } ?: false

        fun unbindService(context: Context?, serviceConnection: ServiceConnection) =
            context?.applicationContext?.let {
                // Unbinding alone would leave a started service running, so stopService follows.
                SharedPrefs.initPrefs(it).putBoolean("pedometer_service_on", false)
                it.unbindService(serviceConnection)
                stopService(it)
            } ?: false

        /**
         * Returns whether a running service was stopped, or false for a null context.
         */
        fun stopService(context: Context?) = context?.stopService(getServiceIntent(context)) ?: false
    }
}
