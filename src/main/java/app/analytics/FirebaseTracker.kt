package app.analytics

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.FirebaseApp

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
        // The shared analytics instance is created on first use, from the default Firebase app.
        FirebaseAnalytics.getInstance(FirebaseApp.getInstance().applicationContext).logEvent(name, bundle)
    }
}
