/*
 * Lets a fragment's activity window lay out beyond the screen limits so content draws beneath the
 * system bars. Nothing here clears the flag again.
 */
package app.ui.util

import android.view.WindowManager
import base.BaseFragment

class FullScreenAction(private val activityHolder: BaseFragment) {
    fun applyFullScreen() {
        activityHolder.requireActivity().window.setFlags(
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
        )
    }
}
