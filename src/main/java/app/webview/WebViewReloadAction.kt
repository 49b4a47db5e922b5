/*
 * Retry callback that hides the retry control and reloads the fragment's web view.
 */
package app.webview

import com.quararo.settings.web_view.WebViewFragment

class WebViewReloadAction(val fragment: WebViewFragment) : () -> Unit {
    override fun invoke() {
        fragment.binding!!.retry.hideRetry()
        fragment.binding!!.webView.reload()
    }
}
