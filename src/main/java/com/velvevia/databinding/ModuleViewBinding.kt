/*
 * Inflates or binds the module detail screen and holds its LinearLayout root, top space, back
 * button, image, icon, id label, title, description, progress/retry component and ViewPager2.
 * daysList returns that same pager under a second name. Every inflate path ends in bind, the only
 * place the views are found.
 */
package com.velvevia.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Space
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.velvevia.R
import com.velvevia.library.ui.component.VelveViaProgressRetry

/** View binding of res/layout/module_view.xml, written by hand (this build has no binding generator). */
class ModuleViewBinding private constructor(
    val root: LinearLayout,
    val topSpace: Space,
    val backButton: ImageButton,
    val moduleImage: ImageView,
    val moduleIcon: ImageView,
    val moduleIdLabel: TextView,
    val moduleTitle: TextView,
    val descriptionView: TextView,
    val retry: VelveViaProgressRetry,
    val pager: ViewPager2,
) {
    /** The days' pager under the name the module view's state observer uses. */
    val daysList: ViewPager2 get() = pager

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ModuleViewBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ModuleViewBinding {
            val root = inflater.inflate(R.layout.module_view, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /**
         * Ten lookups run in constructor order, and findViewById with !! throws a
         * NullPointerException at the first id missing from the tree.
         */
        @JvmStatic
        fun bind(root: View): ModuleViewBinding = ModuleViewBinding(
            root as LinearLayout,
            root.findViewById<Space>(R.id.topSpace)!!,
            root.findViewById<ImageButton>(R.id.backButton)!!,
            root.findViewById<ImageView>(R.id.moduleImage)!!,
            root.findViewById<ImageView>(R.id.moduleIcon)!!,
            root.findViewById<TextView>(R.id.moduleIdLabel)!!,
            root.findViewById<TextView>(R.id.moduleTitle)!!,
            root.findViewById<TextView>(R.id.descriptionView)!!,
            root.findViewById<VelveViaProgressRetry>(R.id.retry)!!,
            root.findViewById<ViewPager2>(R.id.pager)!!,
        )
    }
}
