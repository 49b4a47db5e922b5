/*
 * Fills a given container from the view_progress_retry layout and holds the container, the
 * progress part, the retry part with its error message, and the retry button. inflate attaches the
 * layout to the parent and binds the parent itself. bind can also wrap a view that already holds
 * these children.
 */
package com.velvevia.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import com.velvevia.R

/** Views of layout view_progress_retry, merged into a VelveViaProgressRetry. */
class ProgressRetryBinding(
    val root: View,
    val progressContainer: View,
    val progress: ProgressBar,
    val retryContainer: View,
    val errorMessage: TextView,
    val retryButton: Button
) {
    companion object {
        /** Inflates the layout's <merge> into [parent], which becomes the root. */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup): ProgressRetryBinding {
            // With a parent and no attachToRoot argument, the inflater attaches the children to
            // parent. Calling this twice on one parent adds a second set of children.
            inflater.inflate(R.layout.view_progress_retry, parent)
            return bind(parent)
        }

        /**
         * The given view becomes root, and five children are looked up inside it. Any missing id
         * makes requireViewById throw.
         */
        @JvmStatic
        fun bind(view: View) = ProgressRetryBinding(
            view, view.requireViewById(R.id.progress_container), view.requireViewById(R.id.progress),
            view.requireViewById(R.id.retry_container), view.requireViewById(R.id.error_message),
            view.requireViewById(R.id.retry_button)
        )
    }
}
