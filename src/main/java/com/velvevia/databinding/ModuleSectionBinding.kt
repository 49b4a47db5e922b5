/*
 * Inflates or binds one module section header and holds its LinearLayout root, title and subtitle.
 * Both inflate overloads end in bind, which casts the root and looks up the two texts.
 */
package com.velvevia.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.velvevia.R

/** View binding of res/layout/module_section.xml, written by hand (this build has no binding generator). */
class ModuleSectionBinding private constructor(
    val root: LinearLayout,
    val title: TextView,
    val subtitle: TextView,
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ModuleSectionBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ModuleSectionBinding {
            val root = inflater.inflate(R.layout.module_section, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(root: View): ModuleSectionBinding = ModuleSectionBinding(
            root as LinearLayout,
            root.findViewById<TextView>(R.id.title)!!,
            root.findViewById<TextView>(R.id.subtitle)!!,
        )
    }
}
