/*
 * Sends analytics to Mixpanel. Each call fetches the client for the project id in the app's
 * resources, copies the string map into a JSONObject, and hands it to the matching Mixpanel call.
 * An Exception from any step is logged as a warning rather than passed to the caller.
 */
package app.analytics

import android.content.Context
import app.crash.BaseApplication
import com.velvevia.R
import dagger.hilt.android.internal.Contexts
import logging.AppLogger
import org.json.JSONObject
import tracking.MixpanelClient

class MixpanelTracker(val context: BaseApplication) : AnalyticsTracker {
    /** For the application's context, as the app component hands it. */
    constructor(context: Context) : this(Contexts.getApplication(context) as BaseApplication)

    override fun setSuperProperties(properties: Map<String, String>) {
        try {
            val mixpanel = MixpanelClient.getInstance(context, context.getString(R.string.mix_panel_id))
            val props = JSONObject()

            // Each value is copied as a string; an empty map gives an empty super property object.
            properties.keys.forEach {
                props.put(it, properties.getValue(it))
            }
            mixpanel.setSuperProperties(props)
        } catch (e: Exception) {
            AppLogger.logger.warn("Could not set Mixpanel Super Property")
        }
    }

    override fun setUserProperties(id: String, properties: Map<String, String>) {
        try {
            val mixpanel = MixpanelClient.getInstance(context, context.getString(R.string.mix_panel_id))
            val props = JSONObject()

            properties.keys.forEach {
                props.put(it, properties.getValue(it))
            }

            // identify runs first so that the people properties are set for this id.
            mixpanel.identify(id)
            mixpanel.people.setProperties(props)
        } catch (e: Exception) {
            AppLogger.logger.warn("Could not set Mixpanel User Property")
        }
    }

    override fun trackEvent(name: String, payload: Map<String, String>?) {
        AppLogger.logger.debug("Analytics event: $name payload: $payload")
        try {
            val mixpanel = MixpanelClient.getInstance(context, context.getString(R.string.mix_panel_id))
            // A non-null payload, even an empty one, is tracked with a JSONObject of its entries.
            payload?.let {
                val props = JSONObject()

                payload.keys.forEach {
                    props.put(it, payload.getValue(it))
                }
                mixpanel.track(props, name)
            } ?: run {
                // With no payload, nothing is sent when the user has opted out.
                if (mixpanel.isOptedOut()) return@run
                mixpanel.track(null, name)
            }
        } catch (e: Exception) {
            AppLogger.logger.warn("Could not send Mixpanel event")
        }
    }
}
