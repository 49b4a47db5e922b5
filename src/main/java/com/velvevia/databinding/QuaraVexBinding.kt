/*
 * Inflates or binds the self-guided timer layout and keeps its picker and button. Both paths end
 * in bind, because inflate always hands the new view to bind.
 */
package com.velvevia.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.NumberPicker
import com.velvevia.R

/** Views of layout fragment_self_guided_timer (the self-guided duration picker). */
class QuaraVexBinding(val root: View, val timePicker: NumberPicker, val confirmButton: Button) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): QuaraVexBinding =
            bind(inflater.inflate(R.layout.fragment_self_guided_timer, parent, false).also { if (attachToParent) parent?.addView(it) })

        /**
         * requireViewById throws IllegalArgumentException when an id is missing. The root is
         * accepted as any View and is not cast.
         */
        @JvmStatic
        fun bind(view: View) = QuaraVexBinding(
            view, view.requireViewById(R.id.time_picker), view.requireViewById(R.id.confirm_button)
        )
    }
}
