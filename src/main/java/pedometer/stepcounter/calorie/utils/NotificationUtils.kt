/*
 * Builds and posts the app's notifications. On Android O and above, each notification goes to a
 * channel named after the package, and initNotificationChannel creates that channel the first time
 * it is needed. Tapping any of these notifications opens MainActivity through
 * getDefaultPendingIntent. runStandingNotification only returns an ongoing builder and leaves
 * posting to the caller, while showCustomNotification posts at once if notification permission is
 * granted. cancelNotification removes notifications by id.
 */
package pedometer.stepcounter.calorie.utils

import android.Manifest
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.widget.RemoteViews
import androidx.annotation.DrawableRes
import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import pedometer.stepcounter.calorie.R
import pedometer.stepcounter.calorie.ui.activitys.MainActivity

object NotificationUtils {

    // Returns the channel with this id, creating it if it does not exist yet
    private fun initNotificationChannel(
        context: Context, channel: String,
        isSilenceChannel: Boolean
    ): NotificationChannel? {
        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // If a channel with this id exists, that stored channel is returned unchanged. Its
        // importance stays as first created even when isSilenceChannel differs.
        for (existingChannel in notificationManager.notificationChannels) {
            if (existingChannel.id == channel) {
                return notificationManager.getNotificationChannel(channel)
            }
        }
        // The id is also used as the channel's visible name and description. Silent channels get
        // low importance and the others get high.
        val channelObj = NotificationChannel(
            channel,
            channel,
            if (isSilenceChannel) NotificationManager.IMPORTANCE_LOW else NotificationManager.IMPORTANCE_HIGH
        )
        channelObj.description = channel
        // Badges are turned off for every channel created here.
        channelObj.setShowBadge(false)
        notificationManager.createNotificationChannel(channelObj)
        return channelObj
    }

    fun runStandingNotification(
        context: Context,
        remoteViews: RemoteViews,
        remoteViewsHeadsUp: RemoteViews
    ): NotificationCompat.Builder {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel: NotificationChannel? =
                initNotificationChannel(context, context.packageName + "Silence", true)
            // Ongoing makes the notification stay until it is cancelled in code.
            NotificationCompat.Builder(context, channel?.id ?: "")
                .setContentIntent(context.getDefaultPendingIntent())
                .setOngoing(true)
                .setStyle(
                    NotificationCompat.DecoratedCustomViewStyle()
                )
                .setCustomContentView(remoteViews)
                .setContentTitle("Title")
                .setSmallIcon(R.drawable.ic_notif)
        } else {
            // Below O, the builder is created without a channel.
            NotificationCompat.Builder(
                context
            )
                .setContentIntent(context.getDefaultPendingIntent())
                .setOngoing(true)
                .setStyle(
                    NotificationCompat.DecoratedCustomViewStyle()
                )
                .setCustomContentView(remoteViews)
                .setContentTitle("Title")
                .setSmallIcon(R.drawable.ic_notif)

        }
    }

    /**
     * Posts a tap-to-dismiss notification that uses the same view in collapsed and expanded form.
     */
    fun showCustomNotification(context: Context, notificationId: Int, view: RemoteViews, @DrawableRes smallIcon: Int) {
        val notification = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            initNotificationChannel(
                context, context.packageName,
                isSilenceChannel = false
            )!!.let { channel ->
                NotificationCompat.Builder(context, channel.id)
                    .setCustomContentView(view)
                    .setSmallIcon(smallIcon)
                    .setOngoing(false)
                    .setAutoCancel(true)
                    .setContentIntent(context.getDefaultPendingIntent())
                    .setCustomBigContentView(
                        view
                    )
            }
        } else {
            NotificationCompat.Builder(
                context
            ).setCustomContentView(view)
                .setSmallIcon(smallIcon)
                .setOngoing(false)
                .setAutoCancel(true)
                .setContentIntent(context.getDefaultPendingIntent())
                .setCustomBigContentView(
                    view
                )
        }

        // The notification is built first. If POST_NOTIFICATIONS is not granted, nothing is posted
        // and nothing is reported.
        if (ActivityCompat.checkSelfPermission(
                context,
                Manifest.permission.POST_NOTIFICATIONS
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            return
        }
        // Reusing a notificationId replaces the notification already shown under that id.
        NotificationManagerCompat.from(context).notify(notificationId, notification.build())
    }

    /**
     * Cancels each id given. With no ids, it does nothing.
     */
    fun cancelNotification(context: Context, vararg notificationId: Int) {
        for (i in notificationId) {
            NotificationManagerCompat.from(context).cancel(i)

        }
    }

    private fun Context.getDefaultPendingIntent(): PendingIntent {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val launchIntent = Intent(this, MainActivity::class.java)
            // Request code 0 and FLAG_UPDATE_CURRENT make every notification share one
            // PendingIntent, which is updated in place. FLAG_IMMUTABLE is required on Android 12
            // and above.
            PendingIntent.getActivity(
                /* context = */ this,
                /* requestCode = */ 0,
                /* intent = */ launchIntent,
                /* flags = */ PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
        } else {
            TODO("VERSION.SDK_INT < M")
        }
    }


}
