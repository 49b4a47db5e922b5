/*
 * Inflates or wraps the stats section layout and keeps its root, filter toggle group, bar chart
 * and empty-state text as fields. inflate ends in bind, so both paths look up the children the
 * same way.
 */
package com.velvevia.feature.stats.home.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.material.button.MaterialButtonToggleGroup
import com.velvevia.R
import com.velvevia.library.ui.component.roundedbarchart.RoundedBarChart

/** View binding of layout stats_section_item (hand-written: the stats list's week chart with its filters). */
class SectionBinding private constructor(
    @JvmField val root: LinearLayout,
    @JvmField val toggleGroup: MaterialButtonToggleGroup,
    @JvmField val chart: RoundedBarChart,
    @JvmField val emptyView: TextView,
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): SectionBinding {
            // The view is inflated unattached, so the call returns the section's own root rather
            // than the parent, while the parent still supplies the layout params.
            val view = inflater.inflate(R.layout.stats_section_item, parent, false)
            // When the parent is null, nothing is attached, even if attachToParent is true.
            if (attachToParent) parent?.addView(view)
            return bind(view)
        }

        /**
         * The root must be a LinearLayout and all three ids must be present; otherwise the cast or
         * requireViewById throws here.
         */
        @JvmStatic
        fun bind(view: View): SectionBinding = SectionBinding(
            view as LinearLayout,
            view.requireViewById(R.id.toggle_group),
            view.requireViewById(R.id.chart),
            view.requireViewById(R.id.empty_view),
        )
    }
}
