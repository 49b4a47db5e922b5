/*
 * Builds and posts one reminder notification for both the meditation worker and the
 * daily-challenge receiver, and creates the notification channel first on platform versions that
 * have channels.
 */
package com.library.data.receivers

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.velvevia.R

/**
 * Posts the reminder notifications on their own channels; a tap opens the app's launcher activity.
 */
internal object ReminderNotifications {
    const val MEDITATION_CHANNEL_ID = "meditation_reminder"
    const val DAILY_CHALLENGE_CHANNEL_ID = "daily_challenge_reminder"
    /**
     * The two ids differ, so both reminders can show at once; each id is also the PendingIntent
     * request code, which keeps their tap intents separate.
     */
    const val MEDITATION_NOTIFICATION_ID = 2
    const val DAILY_CHALLENGE_NOTIFICATION_ID = 3

    fun show(context: Context, channelId: String, channelName: String, notificationId: Int, title: String?, text: String?) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // This runs on every post; re-creating a channel whose id already exists keeps the
            // importance the user chose.
            context.getSystemService(NotificationManager::class.java)!!.createNotificationChannel(
                NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_DEFAULT)
            )
        }
        val launchIntent = context.packageManager.getLaunchIntentForPackage(context.packageName)
        // With no launcher activity the content intent is null and a tap opens nothing;
        // FLAG_UPDATE_CURRENT refreshes a matching earlier PendingIntent.
        val contentIntent = launchIntent?.let {
            PendingIntent.getActivity(context, notificationId, it, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
        }
        val notification = NotificationCompat.Builder(context, channelId)
            .setSmallIcon(R.drawable.ic_reminder_notification)
            .setContentTitle(title)
            .setContentText(text)
            .setStyle(NotificationCompat.BigTextStyle().bigText(text))
            .setContentIntent(contentIntent)
            .setAutoCancel(true)
            .build()
        // Posting again with the same id replaces the previous notification rather than adding a
        // second one.
        NotificationManagerCompat.from(context).notify(notificationId, notification)
    }
}
