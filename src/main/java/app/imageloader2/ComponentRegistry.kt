/*
 * Implements SizeCheck with a throttled count of the entries in ScreenActions.directory and a
 * pixel-size threshold, and adds a helper that cancels work tagged on views.
 */
package app.imageloader2

import android.os.SystemClock
import android.view.View
import sizing.Dimension
import sizing.Size
import viewtag.ViewTagHolder
import viewtree.viewTree

class ComponentRegistry : SizeCheck {
    override fun isEnabled(): Boolean {
        synchronized(ScreenActions.lock) {
            // Re-count the directory entries at most every 30 calls or 30 seconds
            if (ScreenActions.checkCount++ >= 30 || SystemClock.uptimeMillis() > ScreenActions.lastCheckTime + 30_000L) {
                ScreenActions.checkCount = 0
                ScreenActions.lastCheckTime = SystemClock.uptimeMillis()
                val files = ScreenActions.directory.list() ?: emptyArray()
                ScreenActions.isBelowLimit = files.size < 800
            }
            return ScreenActions.isBelowLimit
        }
    }

    override fun isOversized(size: Size): Boolean {
        // Non-pixel dimensions count as unbounded, so 200 px wide with an undefined height is
        // oversized, while 120×80 is not.
        val w = (size.width as? Dimension.Pixels)?.value ?: Int.MAX_VALUE
        val h = (size.height as? Dimension.Pixels)?.value ?: Int.MAX_VALUE
        return w > 100 && h > 100
    }

    companion object {
        fun cancelTagged(view: View) {
            view.viewTree().forEach { child ->
                val tag = child.getTag(2131296863) as ViewTagHolder? ?: ViewTagHolder().also { child.setTag(2131296863, it) }
                val list = tag.cancellables
                for (i in list.lastIndex downTo 0) list[i].cancel()
            }
        }
    }
}
