package app.locale

import android.app.Activity
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat
import com.velvevia.VelveViaApp
import kotlinx.coroutines.runBlocking

/** Applies the language saved in the app's data store, before the activity inflates its views. */
object AppLocale {
    fun onCreate(activity: Activity) {
        val store = (activity.application as VelveViaApp).analyticsTracker
        // This blocks the calling thread until the store answers, so the locale is set before
        // inflation.
        val language = runBlocking { store.getUserLanguage() }
        // A null or empty language leaves the current locales unchanged.
        if (!language.isNullOrEmpty()) {
            AppCompatDelegate.setApplicationLocales(LocaleListCompat.forLanguageTags(language))
        }
    }
}
