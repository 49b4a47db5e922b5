/*
 * Keeps a view's top margin at a fixed base plus the current status bar height, writing the params
 * back so the view lays itself out again.
 */
package app.ui.insets

import android.view.View
import android.view.ViewGroup
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat

class TopMarginInsetsListener(
    private val marginParams: ViewGroup.MarginLayoutParams,
    private val baseTopMargin: Int
) : OnApplyWindowInsetsListener {

    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val statusBarSize = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top

        // The margin is computed from the base every time, so a base of 8 with a 24 px status bar
        // gives 32 on each pass, never a growing sum.
        marginParams.topMargin = baseTopMargin + statusBarSize

        view.layoutParams = marginParams

        return insets
    }
}
