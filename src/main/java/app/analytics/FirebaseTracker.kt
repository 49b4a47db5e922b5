package app.analytics

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import metrics.AnalyticsHolder
import platform.PlatformApp

class FirebaseTracker : AnalyticsTracker {
    override fun setSuperProperties(properties: Map<String, String>) {
        // no-op
    }

    override fun trackEvent(name: String, payload: Map<String, String>?) {
        // A null payload produces an empty bundle.
        val bundle =
            Bundle().apply {
                payload?.keys?.forEach { putString(it, payload.getValue(it)) }
            }
        // Lazily create the shared analytics instance
        if (AnalyticsHolder.instance == null) {
            synchronized(AnalyticsHolder.lock) {
                if (AnalyticsHolder.instance == null) {
                    val app = PlatformApp.getInstance()
                    // The platform app is made ready before the analytics instance is requested
                    // from its context.
                    app.ensureReady()
                    AnalyticsHolder.instance = FirebaseAnalytics.getInstance(app.context)
                }
            }
        }
        AnalyticsHolder.instance!!.a.zzh(name, bundle)
    }
}
