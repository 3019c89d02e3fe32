/*
 * Shows a reminder notification at most once per calendar day and keeps an exact alarm scheduled
 * for it. initNotifications sends an init broadcast to this receiver. That broadcast schedules an
 * alarm for 12:00 the next day, or, when the notification_on preference is off, cancels the alarm
 * and any reminder already shown. When the alarm fires, the show action displays the reminder,
 * stores the show time in SharedPrefs and sends init again, which schedules the following day.
 */
package pedometer.stepcounter.calorie.receiver

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import android.util.Log
import android.widget.RemoteViews

import java.util.Calendar

import pedometer.stepcounter.calorie.R
import pedometer.stepcounter.calorie.sharedpreferences.SharedPrefs
import pedometer.stepcounter.calorie.utils.NotificationUtils
import pedometer.stepcounter.calorie.utils.TimeUtils

class NotificationReceiver : BroadcastReceiver() {




    override fun onReceive(context: Context?, intent: Intent?) {
        Log.e("TagNR","onReceive")

        if (context == null) return

        val lastNotificationTime = SharedPrefs.initPrefs(context).getLong("notification_last_show_time")

        // The reminder shows only for the show action and only when the last show fell on another
        // day. A second alarm on the same day falls to the else branch, as an init broadcast does,
        // and only reschedules.
        if (intent?.action == NOTIFICATION_SHOW&&TimeUtils.getStartDay( System.currentTimeMillis())!= TimeUtils.getStartDay(lastNotificationTime)) {
            Log.e("TagNR","NotificationReceiver request show")
            SharedPrefs.putLong("notification_last_show_time", System.currentTimeMillis())
            showRecoveryNotification(context)
            // The alarm goes off once, so the next day's reminder is scheduled again.
            initNotifications(context)
        } else { // schedule the next reminder or cancel it
            val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            val intent = Intent(context,this.javaClass)
            intent.action = NOTIFICATION_SHOW

            // The component, action and request code are the same every time, so the alarm set
            // here and the one cancelled below refer to one PendingIntent. FLAG_UPDATE_CURRENT
            // keeps that PendingIntent a single entry.
            val pIntent =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    PendingIntent.getBroadcast(
                        context,
                        P_INTENT_REQUEST_CODE,
                        intent,
                        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                    )
                } else {
                    TODO("VERSION.SDK_INT < M")
                }

            // A missing preference counts as on, so reminders are scheduled before the user
            // changes any setting.
            if(SharedPrefs.initPrefs(context).getBoolean("notification_on",true)) {
                val calendar = TimeUtils.getCurrentDateHourCalendar()
                // The alarm always goes to the next day. For example, an init at 09:00 on day D
                // schedules 12:00 on day D+1, not 12:00 on day D.
                calendar.add(Calendar.DAY_OF_YEAR,1)
                calendar.set(Calendar.HOUR_OF_DAY, NOTIFICATION_HOUR)
                calendar.set(Calendar.MINUTE, NOTIFICATION_MINUTE)

                if(Build.VERSION.SDK_INT <= Build.VERSION_CODES.TIRAMISU) {
                    alarmManager.setExactAndAllowWhileIdle(
                        AlarmManager.RTC_WAKEUP,
                        calendar.timeInMillis,
                        pIntent)
                } else if (alarmManager.canScheduleExactAlarms()) {
                    alarmManager.setExact(
                        AlarmManager.RTC_WAKEUP,
                        calendar.timeInMillis,
                        pIntent)
                }

            } else {
                alarmManager.cancel(pIntent)
                NotificationUtils.cancelNotification(context, NOTIFICATION_ID)
            }

        }
    }

    private fun showRecoveryNotification(context: Context) {



        // The reminder uses a custom RemoteViews layout, and NotificationUtils posts it under
        // NOTIFICATION_ID, the same ID that the cancel path removes.
        val remoteView = RemoteViews(context.packageName, R.layout.notification_reminde)

        val icon  = R.drawable.ic_notif

        NotificationUtils.showCustomNotification(context, NOTIFICATION_ID, remoteView, icon)
    }

    companion object{
        private const val NOTIFICATION_SHOW = "pedometer.notification_show"
        private const val NOTIFICATION_INIT = "pedometer.notification_init"
        private const val NOTIFICATION_HOUR = 12
        private const val NOTIFICATION_MINUTE = 0
        private const val P_INTENT_REQUEST_CODE = 11

        private const val NOTIFICATION_ID = 204

        fun initNotifications(context: Context?) {
            context?.let {
                val intent = Intent(it, NotificationReceiver::class.java)
                intent.action = NOTIFICATION_INIT
                it.sendBroadcast(intent)
            }
        }
    }

}
