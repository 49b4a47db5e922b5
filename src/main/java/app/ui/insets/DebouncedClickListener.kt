/*
 * Wraps a click action so it runs at most once per 500 ms, timed on the monotonic elapsedRealtime
 * clock; clicks inside that window are logged and dropped.
 */
package app.ui.insets

import android.os.SystemClock
import android.view.View
import app.logging.AppLogger

class DebouncedClickListener(
    private val action: (View) -> Unit
) : View.OnClickListener {

    private var lastClickTime = 0L

    override fun onClick(view: View) {
        val currentTime = SystemClock.elapsedRealtime()

        // Ignore clicks arriving within 500 ms of the last accepted one
        if (currentTime - lastClickTime >= 500L) {
            // The window starts when a click is accepted, not when a click is rejected.
            lastClickTime = SystemClock.elapsedRealtime()
            action.invoke(view)
        } else {
            AppLogger.logger.e("Button already clicked")
        }
    }
}
