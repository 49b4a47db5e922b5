/*
 * Inflates or binds the settings header row, a FrameLayout wrapping one MaterialButton. inflate
 * adds the view to parent only when asked, then binds it.
 */
package com.velvevia.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.google.android.material.button.MaterialButton
import com.velvevia.R

/** Views of layout item_settings_header_button (the settings header row). */
class SettingsHeaderButtonBinding(val root: FrameLayout, val button: MaterialButton) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): SettingsHeaderButtonBinding =
            bind(inflater.inflate(R.layout.item_settings_header_button, parent, false).also { if (attachToParent) parent?.addView(it) })

        /**
         * The cast fails for a root that is not a FrameLayout, and requireViewById throws if the
         * button id is missing.
         */
        @JvmStatic
        fun bind(view: View) = SettingsHeaderButtonBinding(view as FrameLayout, view.requireViewById(R.id.button))
    }
}
