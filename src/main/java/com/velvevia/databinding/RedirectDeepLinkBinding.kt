/*
 * Inflates or binds the deep-link redirect layout, whose FrameLayout root holds one
 * progress-and-retry view. The one-argument inflate passes a null parent and no attach, and every
 * path ends in bind.
 */
package com.velvevia.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.velvevia.R
import com.velvevia.library.ui.component.VelveViaProgressRetry

/** View binding of res/layout/redirect_deep_link.xml, written by hand (this build has no binding generator). */
class RedirectDeepLinkBinding private constructor(
    val root: FrameLayout,
    val progressRetry: VelveViaProgressRetry,
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): RedirectDeepLinkBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): RedirectDeepLinkBinding {
            val root = inflater.inflate(R.layout.redirect_deep_link, parent, false)
            // Because of the safe call, a null parent with attachToParent true leaves the view
            // unattached, without any error.
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /**
         * A missing progressRetry id fails at the !! with NullPointerException.
         */
        @JvmStatic
        fun bind(root: View): RedirectDeepLinkBinding = RedirectDeepLinkBinding(
            root as FrameLayout,
            root.findViewById<VelveViaProgressRetry>(R.id.progressRetry)!!,
        )
    }
}
