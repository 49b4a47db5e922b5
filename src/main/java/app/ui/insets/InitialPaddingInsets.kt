package app.ui.insets

import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import app.ui.insets.WindowInsetsHelper.InitialPadding
import app.ui.insets.WindowInsetsHelper.Padding

/**
 * Pads a view by the system bars: adds the system-bar insets to the view's own padding (the same
 * as the pay wall's insets callback of mode 1).
 */
fun paddingInsetsListener(): (WindowInsetsCompat, Padding) -> Padding = { insets, padding ->
    val systemBarInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
    padding.left += systemBarInsets.left
    padding.top += systemBarInsets.top
    padding.right += systemBarInsets.right
    padding.bottom += systemBarInsets.bottom
    padding
}

/** Captures this view's padding now and applies [applier] to it on every insets pass. */
fun View.applyInitialPadding(applier: (WindowInsetsCompat, Padding) -> Padding) {
    // Read once, here. This must be the layout's own padding, taken before any insets have been
    // added to it.
    val initialPadding = InitialPadding(paddingLeft, paddingTop, paddingRight, paddingBottom)
    // Replaces any insets listener the view already had, because a view holds only one.
    ViewCompat.setOnApplyWindowInsetsListener(this, PaddingInsetsListener(initialPadding, applier))
}

/** Adds the bottom system-bar inset to this view's own bottom padding. */
fun View.applyBottomInsets() = applyInitialPadding(BottomPaddingInsetsApplier())
