/*
 * Defines the two states the notifications view model is given, each wrapping one loaded settings
 * model, so consumers can branch exhaustively with a when.
 */
package com.quararo.settings.notifications

import app.model.DailyChallengeNotification
import app.model.MeditationNotification
import com.library.core.base.State

sealed class NotificationSettings : State() {

    data class MeditationNotificationSettings(
        val meditationNotification: MeditationNotification
    ) : NotificationSettings()

    data class DailyChallengeNotificationSettings(
        val dailyChallengeNotification: DailyChallengeNotification
    ) : NotificationSettings()

}
