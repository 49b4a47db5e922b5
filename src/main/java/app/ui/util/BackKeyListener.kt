package app.ui.util

import android.view.KeyEvent
import android.view.View
import android.webkit.WebView

/** The back key steps back through the web view's history while it has one. */
class BackKeyListener(private val webView: WebView) : View.OnKeyListener {
    override fun onKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean {
        // Only key up is handled, so one press steps back once. Without history the key falls
        // through to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event?.action == KeyEvent.ACTION_UP && webView.canGoBack()) {
            webView.goBack()
            return true
        }
        return false
    }
}
