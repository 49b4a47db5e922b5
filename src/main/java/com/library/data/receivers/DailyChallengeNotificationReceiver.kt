/*
 * Turns each daily-challenge alarm broadcast into a posted notification by passing the intent's
 * two string extras to ReminderNotifications.show on the daily-challenge channel.
 */
package com.library.data.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.velvevia.R

/**
 * Fired by the daily-challenge alarm (app.ui.util.createDailyReminderIntent): posts the title and
 * challenge text the intent carries.
 */
class DailyChallengeNotificationReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        // A missing extra arrives as null and leaves that title or text empty; the fixed id makes
        // each new challenge replace the one still shown.
        ReminderNotifications.show(
            context,
            ReminderNotifications.DAILY_CHALLENGE_CHANNEL_ID,
            context.getString(R.string.channel_daily_challenge_reminder),
            ReminderNotifications.DAILY_CHALLENGE_NOTIFICATION_ID,
            intent.getStringExtra("notification_title_extra"),
            intent.getStringExtra("notification_content_extra")
        )
    }
}
