package com.quararo.settings.notification_reminder

import analytics.AnalyticsManager
import com.velvevia.library.core.base.ViewModelBase

/**
 * Only forwards reminder choices to analytics.
 */
class NotificationReminderViewModel(private val analyticsManager: AnalyticsManager) : ViewModelBase<NotificationReminderAction>() {

    override fun onAction(action: NotificationReminderAction.SetReminder) {
        // The event is sent with no extra properties.
        analyticsManager.trackEvent(action.event, null)
    }
}
