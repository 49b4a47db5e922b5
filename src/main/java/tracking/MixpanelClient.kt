package tracking

import android.content.Context
import com.mixpanel.android.mpmetrics.MixpanelAPI
import org.json.JSONObject

/** Mixpanel's client for one project token, as the Mixpanel tracker calls it. */
class MixpanelClient private constructor(private val api: MixpanelAPI) {
    companion object {
        /**
         * Mixpanel keeps one API per token, so clients for the same token share it; false turns
         * off automatic events.
         */
        fun getInstance(context: Context, token: String) = MixpanelClient(MixpanelAPI.getInstance(context, token, false))
    }

    /**
     * A new wrapper on each read, over Mixpanel's people object.
     */
    val people: People
        get() = People(api.people)

    /**
     * Registered properties are sent with every later event.
     */
    fun setSuperProperties(properties: JSONObject) = api.registerSuperProperties(properties)

    fun identify(id: String) = api.identify(id)

    /** Tracks [name] with [properties], or with none when they are null. */
    fun track(properties: JSONObject?, name: String) {
        if (properties == null) api.track(name) else api.track(name, properties)
    }

    fun isOptedOut(): Boolean = api.hasOptedOutTracking()

    class People(private val people: MixpanelAPI.People) {
        fun setProperties(properties: JSONObject) = people.set(properties)
    }
}
