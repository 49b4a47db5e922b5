package com.velvevia.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.velvevia.R

/** View binding of the merge layout toolbar_title (hand-written: VelveViaToolbar's own title view). */
class ToolbarBinding private constructor(
    val root: View,
    val title: TextView,
) {
    companion object {
        /** Inflates the title into [parent] (the toolbar) and binds it. */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup): ToolbarBinding {
            // toolbar_title is a <merge>, so it must attach to the toolbar.
            inflater.inflate(R.layout.toolbar_title, parent, true)
            // There is no separate root, so the toolbar itself is the root and the title is found
            // among its children.
            return ToolbarBinding(parent, parent.requireViewById<TextView>(R.id.toolbar_title))
        }
    }
}
