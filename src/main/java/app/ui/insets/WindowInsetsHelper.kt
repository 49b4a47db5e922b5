/*
 * Installs insets listeners that keep a view clear of the system bars while keeping its
 * layout-defined spacing as the base. Each helper reads the view's current margin or padding only
 * once, when it is called. Calling it again after insets have been applied would make the already
 * enlarged values the new base.
 */
package app.ui.insets

import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat

object WindowInsetsHelper {

    fun applyTopInsetMargin(view: View) {
        // A view whose layout params carry no margins is left without a listener.
        val marginLayoutParams = view.layoutParams as? ViewGroup.MarginLayoutParams ?: return
        val baseTopMargin = marginLayoutParams.topMargin

        ViewCompat.setOnApplyWindowInsetsListener(
            view,
            TopMarginInsetsListener(marginLayoutParams, baseTopMargin)
        )
    }

    /** Pads [view] by the insets [callback] picks, on top of the view's own padding. */
    internal fun setPaddingFor(view: View, callback: app.paywall.ui.MultiModeCallback) {
        val initialPadding = InitialPadding(view.paddingLeft, view.paddingTop, view.paddingRight, view.paddingBottom)
        ViewCompat.setOnApplyWindowInsetsListener(view, PaddingInsetsListener(initialPadding, callback::applyInsets))
    }

    /**
     * Immutable base snapshot; Padding is the mutable working copy that appliers edit on each
     * pass.
     */
    data class InitialPadding(
        val left: Int,
        val top: Int,
        val right: Int,
        val bottom: Int
    )

    data class Padding(
        var left: Int,
        var top: Int,
        var right: Int,
        var bottom: Int
    )
}
