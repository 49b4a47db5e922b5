/*
 * Inflates or binds the module list screen and holds its LinearLayout root, toolbar, title, search
 * view, progress/retry component and RecyclerView. The one-argument inflate calls the
 * three-argument one with no parent. Both end in bind, which casts the root and runs every lookup.
 */
package com.velvevia.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.MaterialToolbar
import com.velvevia.R
import com.velvevia.library.ui.component.VelveViaProgressRetry

/** View binding of res/layout/module_list.xml, written by hand (this build has no binding generator). */
class ModuleListBinding private constructor(
    val root: LinearLayout,
    val toolbar: MaterialToolbar,
    val titleText: TextView,
    val searchView: View,
    val retry: VelveViaProgressRetry,
    val recyclerView: RecyclerView,
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ModuleListBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ModuleListBinding {
            val root = inflater.inflate(R.layout.module_list, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(root: View): ModuleListBinding = ModuleListBinding(
            root as LinearLayout,
            root.findViewById<MaterialToolbar>(R.id.toolbar)!!,
            root.findViewById<TextView>(R.id.titleText)!!,
            root.findViewById<View>(R.id.searchView)!!,
            root.findViewById<VelveViaProgressRetry>(R.id.retry)!!,
            root.findViewById<RecyclerView>(R.id.recyclerView)!!,
        )
    }
}
