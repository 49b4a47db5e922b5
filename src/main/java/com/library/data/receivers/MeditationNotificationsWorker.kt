/*
 * Posts the meditation reminder with the next brain fact from a bundled JSON asset, and stores
 * that fact's id in NotificationsDataStore so the following run continues after it.
 */
package com.library.data.receivers

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.datastore.NotificationsDataStore
import com.library.data.model.BrainFactList
import com.squareup.moshi.Moshi
import com.velvevia.R

/**
 * Posts the meditation reminder with the next brain fact (bundled json/brain_facts.json) after the
 * one shown last, wrapping to the first, and stores the id of the fact shown.
 */
class MeditationNotificationsWorker(
    context: Context,
    params: WorkerParameters,
    private val notificationsDataStore: NotificationsDataStore,
    private val moshi: Moshi
) : CoroutineWorker(context, params) {

    override suspend fun doWork(): Result {
        val json = applicationContext.assets.open("json/brain_facts.json").bufferedReader().use { it.readText() }
        // A null parse result becomes an empty list; then no id is stored and the default text is
        // posted.
        val facts = moshi.adapter(BrainFactList::class.java).fromJson(json)?.brainFacts.orEmpty()
        val currentId = notificationsDataStore.getCurrentBrainFactId()
        // Takes the first fact in file order whose id is above the stored one, else the first
        // fact: with ids 1, 2, 3 and 3 stored, this yields 1. The facts follow in sequence only if
        // the file lists ids in ascending order.
        val fact = facts.firstOrNull { it.id > currentId } ?: facts.firstOrNull()
        fact?.let { notificationsDataStore.setCurrentBrainFactId(it.id) }
        ReminderNotifications.show(
            applicationContext,
            ReminderNotifications.MEDITATION_CHANNEL_ID,
            applicationContext.getString(R.string.channel_meditation_reminder),
            ReminderNotifications.MEDITATION_NOTIFICATION_ID,
            applicationContext.getString(R.string.meditation_notification_title),
            fact?.brainFact ?: applicationContext.getString(R.string.meditation_notification_text)
        )
        return Result.success()
    }
}
