/*
 * Inflates or binds one module list card and holds its LinearLayout root, background, icon, title,
 * current badge and label, foundational label, days text and progress indicator. The one-argument
 * inflate attaches nothing and passes no parent. The three-argument form can add the card to a
 * parent. Both end in bind.
 */
package com.velvevia.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.velvevia.R

/** View binding of res/layout/module_list_card.xml, written by hand (this build has no binding generator). */
class ModuleListCardBinding private constructor(
    val root: LinearLayout,
    val background: View,
    val icon: ImageView,
    val titleText: TextView,
    val currentBadge: View,
    val currentLabel: TextView,
    val foundationalLabel: TextView,
    val daysText: TextView,
    val progressIndicator: LinearProgressIndicator,
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ModuleListCardBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ModuleListCardBinding {
            val root = inflater.inflate(R.layout.module_list_card, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(root: View): ModuleListCardBinding = ModuleListCardBinding(
            root as LinearLayout,
            root.findViewById<View>(R.id.background)!!,
            root.findViewById<ImageView>(R.id.icon)!!,
            root.findViewById<TextView>(R.id.titleText)!!,
            root.findViewById<View>(R.id.currentBadge)!!,
            root.findViewById<TextView>(R.id.currentLabel)!!,
            root.findViewById<TextView>(R.id.foundationalLabel)!!,
            root.findViewById<TextView>(R.id.daysText)!!,
            root.findViewById<LinearProgressIndicator>(R.id.progressIndicator)!!,
        )
    }
}
