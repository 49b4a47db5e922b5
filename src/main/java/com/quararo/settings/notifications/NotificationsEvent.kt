/*
 * Lists the actions the notifications screen sends to its view model through onAction: toggling
 * and timing each reminder, loading stored settings, dismissing and logging analytics names.
 */
package com.quararo.settings.notifications

import com.library.core.base.Event

sealed class NotificationsEvent : Event(){

        data class SaveMeditationNotificationStatus(val enable: Boolean) : NotificationsEvent()
        data class SaveDailyChallengeNotificationStatus(val enable: Boolean) : NotificationsEvent()
        object DismissEvent : NotificationsEvent()
        object LoadSettings : NotificationsEvent()
        /**
         * Times are epoch milliseconds, as the screen passes them from Calendar.timeInMillis.
         */
        data class SaveMeditationNotificationSettings(val time: Long) : NotificationsEvent()
        data class SaveDailyChallengeNotificationTime(val time: Long) : NotificationsEvent()

        data class TrackAnalyticsEvent(val name: String) : NotificationsEvent()

}
