package app.analytics

import app.crash.BaseApplication
import com.facebook.appevents.AppEventsLogger
import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import logging.AppLogger

class LoggingEventTracker(val context: BaseApplication) : AnalyticsTracker {
    override fun setSuperProperties(properties: Map<String, String>) {
        // no-op
    }

    /**
     * The payload is ignored; only the event name is logged.
     */
    override fun trackEvent(name: String, payload: Map<String, String>?) {
        AppLogger.logger.debug("Analytics event: $name")
        val tracker = AppEventsLogger.newLogger(context)
        // Skips logging when this tracker is already marked as crashing, so one fault does not
        // repeat.
        if (CrashShieldHandler.isObjectCrashing(tracker)) return
        try {
            tracker.logEvent(name)
        } catch (t: Throwable) {
            CrashShieldHandler.handleThrowable(t, tracker)
        }
    }
}
