/*
 * Sends the event carried by each SetReminder action to the analytics manager, passing null as
 * trackEvent's second argument.
 */
package com.quararo.settings.notification_reminder

import analytics.AnalyticsManager
import base.BaseViewModel

class NotificationReminderViewModel(private val analyticsManager: AnalyticsManager) : BaseViewModel<NotificationReminderAction>() {

    override fun onAction(action: NotificationReminderAction.SetReminder) {
        analyticsManager.trackEvent(action.event, null)
    }
}
