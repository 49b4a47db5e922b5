/*
 * Adds the status bar's top inset to the given padding in place and returns that same object.
 */
package app.ui.insets

import androidx.core.view.WindowInsetsCompat
import app.ui.insets.WindowInsetsHelper.Padding

class TopPaddingInsetsApplier : (WindowInsetsCompat, Padding) -> Padding {

    override fun invoke(insets: WindowInsetsCompat, padding: Padding): Padding {
        val statusBarSize = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top
        padding.top += statusBarSize

        return padding
    }
}
