/*
 * Removes events from a recorded-event list when their name is marked deprecated in a JSON rule
 * string. loadDeprecatedEvents reads that string from field l of the object returned by t_2.k and
 * fills the shared collections. filterDeprecatedEvents then removes matching events in place, but
 * only while filterEnabled is true, so loading must happen first for anything to be removed.
 */
package app.analytics2

import L1.d_2
import com.facebook.e_2
import d2.J_2
import d2.t_2
import i2.a_2
import org.json.JSONArray
import org.json.JSONObject

/** Loads deprecation rules and filters deprecated events  */
object DeprecatedEventFilter {
  /**
   * Holds one event's per-parameter rule: the event key and the names under deprecated_param, or
   * an empty list when that array is absent.
   */
  class DeprecatedConfig {
    var eventName: String? = null
    var deprecatedParams: ArrayList<String>? = null
  }

  val deprecatedConfigs = ArrayList<DeprecatedConfig>()
  val deprecatedEventNames = HashSet<String>()
  var filterEnabled = false

  /**
   * Filter deprecated events
   *
   * @param events events recorded by SDK
   */
  @JvmStatic
  fun filterDeprecatedEvents(events: ArrayList<d_2>) {
    if (a_2.b(DeprecatedEventFilter::class.java)) {
      return
    }
    try {
      if (filterEnabled) {
        val itr: MutableIterator<d_2> = events.iterator()
        while (itr.hasNext()) {
          val event: d_2 =
              itr.next()
          if (deprecatedEventNames.contains(event.f)) {
            // Removing through the iterator shrinks the caller's list in place without a
            // ConcurrentModificationException.
            itr.remove()
          }
        }
      }
    } catch (e: Throwable) {
      a_2.a(e, DeprecatedEventFilter::class.java)
    }
  }

  fun loadDeprecatedEvents() {
    synchronized(this) {
      if (a_2.b(this)) {
        return
      }
      try {
        val settings = t_2.k(e_2.b(), false) ?: return
        val deprecatedRules = settings.l
        if (deprecatedRules == null || deprecatedRules.isEmpty()) {
          return
        }
        val deprecatedRuleJson = JSONObject(deprecatedRules)
        // Only the config list is cleared before a reload; names already in deprecatedEventNames
        // remain and new ones are added to them.
        deprecatedConfigs.clear()
        val eventRuleIterator: Iterator<String> = deprecatedRuleJson.keys()
        while (eventRuleIterator.hasNext()) {
          val event: String = eventRuleIterator.next()
          // A key whose value is not a JSON object makes getJSONObject throw, and the Exception
          // catch below then returns, so keys after it are not read.
          val eventRuleJson: JSONObject? =
              deprecatedRuleJson.getJSONObject(event)
          if (eventRuleJson == null) {
            continue
          }
          val deprecatedEvent: Boolean = eventRuleJson.optBoolean("is_deprecated_event")
          // optBoolean gives false when the flag is missing; a flagged event goes only into the
          // name set and gets no DeprecatedConfig.
          if (deprecatedEvent) {
            deprecatedEventNames.add(event)
            continue
          }
          val eventDeprecatedParams: JSONArray? =
              eventRuleJson.optJSONArray("deprecated_param")
          val eventConfig = DeprecatedConfig()
          eventConfig.eventName = event
          eventConfig.deprecatedParams = ArrayList()
          if (eventDeprecatedParams != null) {
            eventConfig.deprecatedParams = J_2.g(eventDeprecatedParams)
          }
          deprecatedConfigs.add(eventConfig)
        }
      } catch (e: Exception) {
        return
      } catch (e: Throwable) {
        a_2.a(e, this)
      }
    }
  }
}
