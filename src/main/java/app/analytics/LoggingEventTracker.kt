/*
 * Logs each event at debug level and forwards it to a new EventLogger, with CrashShield skipping
 * the call or handling anything it throws.
 */
package app.analytics

import app.crash.BaseApplication
import events.EventLogger
import logging.AppLogger
import safety.CrashShield

class LoggingEventTracker(val context: BaseApplication) : AnalyticsTracker {
    override fun setSuperProperties(properties: Map<String, String>) {
        // no-op
    }

    override fun trackEvent(name: String, payload: Map<String, String>?) {
        AppLogger.logger.debug("Analytics event: $name")
        val tracker = EventLogger(context, null)
        if (CrashShield.isCrashing(tracker)) return
        try {
            // The payload is dropped, so only the name reaches EventLogger.
            tracker.logEvent(name, null)
        } catch (t: Throwable) {
            CrashShield.handleThrowable(t, tracker)
        }
    }
}
