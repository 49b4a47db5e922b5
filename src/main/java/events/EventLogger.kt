package events

import android.content.Context
import android.os.Bundle
import com.facebook.appevents.AppEventsLogger

/** Facebook's app-event logger, for the app's own id when [applicationId] is null. */
class EventLogger(context: Context, applicationId: String?) {
    /**
     * One logger is made when the EventLogger is built and is used for every event after that.
     */
    private val logger = AppEventsLogger.newLogger(context, applicationId)

    fun logEvent(name: String, parameters: Bundle?) = logger.logEvent(name, parameters)
}
