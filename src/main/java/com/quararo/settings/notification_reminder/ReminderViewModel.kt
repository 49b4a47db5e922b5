/*
 * Sends reminder analytics events to the tracker by name alone, with null as the second argument.
 */
package com.quararo.settings.notification_reminder

import app.analytics.AnalyticsTracker
import base.ViewModelBase

class ReminderViewModel(
    private val analyticsManager: AnalyticsTracker
) : ViewModelBase<ReminderEvent>() {

    fun trackEvent(event: ReminderEvent.TrackAnalyticsEvent) {
        analyticsManager.trackEvent(event.name, null)
    }
}
