/*
 * Keeps the web view hidden while the fragment's retry view shows progress, and otherwise reveals
 * it once load progress reaches 90.
 */
package app.webview

import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import com.quararo.settings.web_view.WebViewFragment

class WebProgressClient(val fragment: WebViewFragment) : WebChromeClient() {
    override fun onProgressChanged(view: WebView?, newProgress: Int) {
        val isLoading = fragment.binding!!.retry.isProgressVisible()
        if (isLoading) {
            view?.visibility = View.GONE
        } else {
            // An already visible view is left alone, so later progress values below 90 do not hide
            // it.
            if (view?.visibility != View.VISIBLE) {
                // Reveal the page only once it is nearly loaded
                view?.visibility = if (newProgress >= 90) View.VISIBLE else View.GONE
            }
        }
    }
}
