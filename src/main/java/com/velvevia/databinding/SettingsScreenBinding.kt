/*
 * Inflates or binds the settings menu layout and holds its progress-retry view, list, toolbar and
 * version text. inflate adds the view to parent only when asked, then binds it.
 */
package com.velvevia.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.velvevia.R
import com.velvevia.library.ui.component.VelveViaProgressRetry

/** Views of layout fragment_settings (the settings menu). */
class SettingsScreenBinding(
    val root: ConstraintLayout,
    val settingsContainer: ConstraintLayout,
    val progressRetry: VelveViaProgressRetry,
    val recyclerView: RecyclerView,
    val toolbar: Toolbar,
    val versionText: TextView
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): SettingsScreenBinding {
            val view = inflater.inflate(R.layout.fragment_settings, parent, false)
            if (attachToParent) parent?.addView(view)
            return bind(view)
        }

        @JvmStatic
        fun bind(view: View): SettingsScreenBinding {
            // The root doubles as settingsContainer: both fields hold this one ConstraintLayout,
            // so a change made through either affects the whole screen.
            val layout = view as ConstraintLayout
            // Each lookup throws IllegalArgumentException for a missing id, and each view's type
            // follows the constructor's parameters.
            return SettingsScreenBinding(
                layout, layout, view.requireViewById(R.id.progress_retry), view.requireViewById(R.id.recycler_view),
                view.requireViewById(R.id.toolbar), view.requireViewById(R.id.version_text)
            )
        }
    }
}
