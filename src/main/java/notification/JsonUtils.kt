package notification

import org.json.JSONObject

/** Reads of link data: a missing key reads as an empty string. */
object JsonUtils {
    /**
     * Values that are not strings come back as text: 5 reads as "5".
     */
    fun getString(json: JSONObject, key: String): String = json.optString(key)
}
