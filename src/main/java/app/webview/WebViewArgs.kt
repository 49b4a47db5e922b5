/*
 * Turns the web page screen's two navigation arguments in a Bundle into a typed value, and fails
 * at once when either is absent.
 */
package app.webview

import android.os.Bundle
import androidx.navigation.NavArgs

/** Arguments of the in-app web page (deep link exampleapp://web_page?title=…&url=…). */
data class WebViewArgs(val title: String, val url: String) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): WebViewArgs {
            // The bundle uses this class loader when it unparcels its contents.
            bundle.classLoader = WebViewArgs::class.java.classLoader
            // A missing key or a null value for title or url throws IllegalArgumentException, so
            // the screen never gets an empty title or url.
            val title = bundle.getString("title")
                ?: throw IllegalArgumentException("Required argument \"title\" is missing")
            val url = bundle.getString("url")
                ?: throw IllegalArgumentException("Required argument \"url\" is missing")
            return WebViewArgs(title, url)
        }
    }
}
