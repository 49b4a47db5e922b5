package com.quararo.settings.notification_reminder

import com.velvevia.library.core.base.Action

/**
 * Events related to the reminder screen.
 */
sealed class ReminderEvent : Action() {
    /**
     * Emitted when an analytics event needs to be tracked.
     *
     * @param name Event name.
     */
    data class TrackAnalyticsEvent(val name: String) : ReminderEvent()
}
