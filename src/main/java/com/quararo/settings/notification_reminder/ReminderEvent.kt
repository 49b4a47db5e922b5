package com.quararo.settings.notification_reminder

import base.ViewModelEvent

/**
 * Events related to the reminder screen.
 */
sealed class ReminderEvent : ViewModelEvent() {
    /**
     * Emitted when an analytics event needs to be tracked.
     *
     * @param name Event name.
     */
    data class TrackAnalyticsEvent(val name: String) : ReminderEvent()
}
