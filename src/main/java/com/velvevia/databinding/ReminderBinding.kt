/*
 * Inflates or binds the notification reminder layout and holds its toolbar, title, subtitle and
 * button. When asked, inflate adds the view to parent itself, then binds it.
 */
package com.velvevia.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.google.android.material.button.MaterialButton
import com.velvevia.R

/** Views of layout fragment_notification_reminder (the post-completion reminder prompt). */
class ReminderBinding(
    val root: View,
    val toolbar: Toolbar,
    val title: TextView,
    val subtitle: TextView,
    val button: MaterialButton
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ReminderBinding =
            bind(inflater.inflate(R.layout.fragment_notification_reminder, parent, false).also { if (attachToParent) parent?.addView(it) })

        /**
         * Each view's type comes from the constructor's parameters. A missing id throws
         * IllegalArgumentException, and a wrong view type throws ClassCastException.
         */
        @JvmStatic
        fun bind(view: View) = ReminderBinding(
            view, view.requireViewById(R.id.toolbar), view.requireViewById(R.id.title),
            view.requireViewById(R.id.subtitle), view.requireViewById(R.id.button)
        )
    }
}
