/*
 * Inflates or binds the in-app web page layout and gathers its ConstraintLayout root,
 * progress/retry component, toolbar and WebView. inflate always goes through bind, so lookups and
 * casts happen in one place.
 */
package com.velvevia.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import com.velvevia.R
import com.velvevia.library.ui.component.VelveViaProgressRetry

/** Views of layout fragment_web_view (the in-app web page). */
class FragmentWebViewBinding(
    val root: ConstraintLayout,
    val retry: VelveViaProgressRetry,
    val toolbar: Toolbar,
    val webView: WebView
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentWebViewBinding {
            val root = inflater.inflate(R.layout.fragment_web_view, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(view: View) = FragmentWebViewBinding(
            view as ConstraintLayout, view.requireViewById(R.id.progress_retry),
            view.requireViewById(R.id.toolbar), view.requireViewById(R.id.web_view)
        )
    }
}
