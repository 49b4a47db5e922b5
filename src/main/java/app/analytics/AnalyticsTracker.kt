/*
 * Analytics sink contract; only trackEvent must be implemented, and the property setters default
 * to no-ops.
 */
package app.analytics

interface AnalyticsTracker {
    fun trackEvent(name: String, payload: Map<String, String>?)
    fun setSuperProperties(properties: Map<String, String>) = Unit
    fun setUserProperties(id: String, properties: Map<String, String>) = Unit
}
