/*
 * Turns deep-link redirects into navigation effects and stored gift-mode or complementary
 * expiration state. Each method reads or writes through repository coroutine wrappers on
 * repository.ioDispatcher, then emits an effect with sendEffect. Both expiration dates use -1 for
 * "not stored", and writes happen only while that holds, so a repeated redirect leaves earlier
 * dates unchanged. trackTeamPlanRedirect reuses scheduleNotification before closing the screen.
 */
package com.quararo.train.redirect_deeplink

import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import com.velvevia.library.core.base.ViewModelBase

import app.analytics.AnalyticsTracker

import androidx.lifecycle.viewModelScope

import org.json.JSONObject

import callarel.ComplementaryExpirationDateCoroutine
import callarel.FetchPurchaseAppIdCoroutine
import callarel.FetchRedirectTrainingCoroutine
import callarel.GiftModeExpirationDateCoroutine
import callarel.CallaRelUseCase
import callarel.SetComplementaryExpirationDateCoroutine
import callarel.SetComplementaryStatusCoroutine
import callarel.SetGiftModeExpirationDateCoroutine
import callarel.SetGiftModeStatusCoroutine

import java.util.Calendar

class CallaRelViewModel(
    val repository: CallaRelUseCase,
    private val analyticsManager: AnalyticsTracker
) : ViewModelBase<CallaRelAction>() {

    /** Set once the fragment has started the redirect, which runs in this view model's scope. */
    var redirectLaunched = false

    /**
     * The offer is granted only when neither date is stored. A call at 10:00 stores 10:00 fourteen
     * days later, because the calendar is computed before the reads.
     */
    suspend fun checkTrialOffer() {
        val calendar = Calendar.getInstance()
        calendar.add(Calendar.DAY_OF_MONTH, 14)

        val giftModeExpirationDate = withContext(repository.ioDispatcher) {
            callarel.GiftModeExpirationDateCoroutine(repository)()
        }
        val complementaryExpirationDate = withContext(repository.ioDispatcher) {
            callarel.ComplementaryExpirationDateCoroutine(repository)()
        }
        // -1 means no expiration date has been stored yet
        if (giftModeExpirationDate != -1L || complementaryExpirationDate != -1L) {
            sendEffect(CallaRelEvent.Dismiss)
        } else {
            // Gift-mode state is persisted before the paywall effect is sent.
            saveReminderState(
                timeInMillis = calendar.timeInMillis,
                enabled = true
            )
            sendEffect(CallaRelEvent.Navigation.PayWall(true))
        }
    }

    /**
     * The team plan id is recorded twice: as a user property tied to the purchase app id, and as a
     * super property sent with later events.
     */
    suspend fun trackTeamPlanRedirect(teamPlanId: String) {
        val appId = withContext(repository.ioDispatcher) {
            callarel.FetchPurchaseAppIdCoroutine(repository)()
        }

        analyticsManager.setUserProperties(appId, mapOf(
            "Team-plan-id" to teamPlanId
        ))
        analyticsManager.setSuperProperties(mapOf(
            "Team-plan-id" to teamPlanId
        ))
        // Calendar.add moves 999 months forward, which is 83 years and 3 months. Nothing is
        // written if a complementary date already exists.
        scheduleNotification(999)
        sendEffect(CallaRelEvent.Navigation.CloseScreen)
    }

    suspend fun checkLessonAccess(trainingId: String) {
        val training = withContext(repository.ioDispatcher) {
            callarel.FetchRedirectTrainingCoroutine(repository, trainingId)()
        }

        // For a null training this is false, but the Dismiss branch then runs anyway.
        val isPreview = training?.lesson?.contentIdentifier == trainingId

        if (training != null) {
            if (training.requiresSubscription) {
                sendEffect(CallaRelEvent.Navigation.PayWall(false))
            } else {
                sendEffect(CallaRelEvent.Navigation.TrainingAudio(
                    day = training,
                    isLesson = isPreview
                ))
            }
        } else {
            sendEffect(CallaRelEvent.Dismiss)
        }
    }

    fun scheduleWorkoutReminder(json: JSONObject, title: String) {
        // A missing or non-integer key falls back to -1.
        val hour = try {
            json.getInt("workout-time-hour")
        } catch (e: Exception) {
            -1
        }
        val minutes = try {
            json.getInt("workout-time-minute")
        } catch (e: Exception) {
            -1
        }
        val ids =
            json.optString(
                "workout-trainingIDs"
            )
        val calendar = Calendar.getInstance()
        // Calendar is lenient by default, so hour -1 rolls back to 23 on the previous day, and
        // minute -1 becomes 59 of the previous hour.
        calendar.set(
            Calendar.HOUR_OF_DAY,
            hour
        )
        calendar.set(
            Calendar.MINUTE,
            minutes
        )
        val time = calendar.time
        // Ids are not trimmed, so "a, b" yields "a" and " b".
        val idsArray = ids.split(",")
        // The method returns without waiting, and the job is cancelled when the view model is
        // cleared.
        viewModelScope.launch {
            FetchTrainingsByIdCoroutine(this@CallaRelViewModel, idsArray, title, time)
        }
    }

    /**
     * A new complementary date replaces gift mode: gift mode is reset to -1 and disabled, but only
     * when no complementary date was stored.
     */
    suspend fun scheduleNotification(months: Int) {
        val calendar = Calendar.getInstance()
        calendar.add(Calendar.MONTH, months)

        val expirationDate = withContext(repository.ioDispatcher) {
            callarel.ComplementaryExpirationDateCoroutine(repository)()
        }
        if (expirationDate == -1L) {
            val time = calendar.timeInMillis

            withContext(repository.ioDispatcher) {
                callarel.SetComplementaryExpirationDateCoroutine(repository, time)()
            }
            withContext(repository.ioDispatcher) {
                callarel.SetComplementaryStatusCoroutine(repository)()
            }

            saveReminderState(
                timeInMillis = -1,
                enabled = false
            )
        }
    }

    /**
     * The date and the status are written in two separate dispatcher switches, so they are not
     * written as one step.
     */
    private suspend fun saveReminderState(timeInMillis: Long, enabled: Boolean) {
        withContext(repository.ioDispatcher) {
            callarel.SetGiftModeExpirationDateCoroutine(repository, timeInMillis)()
        }
        withContext(repository.ioDispatcher) {
            callarel.SetGiftModeStatusCoroutine(repository, enabled)()
        }
    }
}
