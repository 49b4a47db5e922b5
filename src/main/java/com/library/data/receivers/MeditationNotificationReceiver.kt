package com.library.data.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager

/** Fired by the daily meditation alarm: hands the notification to MeditationNotificationsWorker. */
class MeditationNotificationReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        // Each alarm enqueues a separate one-time request. The asset read and data-store access
        // happen in the worker, not in onReceive.
        WorkManager.getInstance(context)
            .enqueue(OneTimeWorkRequestBuilder<MeditationNotificationsWorker>().build())
    }
}
