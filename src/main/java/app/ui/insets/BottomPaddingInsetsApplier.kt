/*
 * Adds the navigation bar's bottom inset to the padding it is given, editing that same object in
 * place and returning it.
 */
package app.ui.insets

import androidx.core.view.WindowInsetsCompat
import app.ui.insets.WindowInsetsHelper.Padding

class BottomPaddingInsetsApplier : (WindowInsetsCompat, Padding) -> Padding {

    override fun invoke(insets: WindowInsetsCompat, padding: Padding): Padding {
        val bottomInset = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
        // Nothing accumulates across passes, because PaddingInsetsListener hands in a fresh copy
        // each time.
        padding.bottom += bottomInset

        return padding
    }
}
