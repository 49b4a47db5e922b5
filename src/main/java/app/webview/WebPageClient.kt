/*
 * Drives a WebViewFragment's retry view from page events. Progress shows when a page starts and
 * hides when it finishes. A main-frame error shows the retry control and hides the web view. Links
 * starting with mailto go to sendFeedbackEmail instead of being loaded.
 */
package app.webview

import android.graphics.Bitmap
import android.view.View
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import app.ui.util.sendFeedbackEmail
import com.quararo.settings.web_view.WebViewFragment
import logging.AppLogger

class WebPageClient(val fragment: WebViewFragment) : WebViewClient() {
    override fun onPageFinished(view: WebView?, url: String?) {
        // Requires the fragment's binding to be set; a callback that arrives after it is cleared
        // would throw.
        fragment.binding!!.retry.hideProgress()
        url?.let {
            if (it.isEmpty()) {
                AppLogger.logger.warn("Invalid url")
            }
        }
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        fragment.binding!!.retry.showProgress()
        fragment.binding!!.retry.hideRetry()
    }

    override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
        AppLogger.logger.error("Failed to load url: ${error?.description}")
        // Subresource failures are only logged; a null request still shows the retry control.
        if (request?.isForMainFrame == false) return
        fragment.binding!!.retry.showRetry()
        view?.visibility = View.GONE
    }

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        val url = request?.url?.toString().orEmpty()
        if (url.startsWith("mailto", ignoreCase = true)) {
            sendFeedbackEmail(fragment, url)
            return true
        }
        AppLogger.logger.warn("Type not found for url: $url")
        // Returning false lets the WebView load any other URL itself.
        return false
    }
}
