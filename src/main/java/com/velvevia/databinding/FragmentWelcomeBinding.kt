/*
 * Inflates or binds the welcome layout and holds its LinearLayout root, title and button. The
 * one-argument inflate delegates with no parent. Every path ends in bind, the only place the views
 * are looked up.
 */
package com.velvevia.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.material.button.MaterialButton
import com.velvevia.R

/** View binding of layout fragment_welcome (hand-written: welcome). */
class FragmentWelcomeBinding private constructor(
    val root: LinearLayout,
    val title: TextView,
    val button: MaterialButton,
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentWelcomeBinding {
            val view = inflater.inflate(R.layout.fragment_welcome, parent, false)
            if (attachToParent) parent?.addView(view)
            return bind(view)
        }

        @JvmStatic
        fun inflate(inflater: LayoutInflater): FragmentWelcomeBinding = inflate(inflater, null, false)

        /**
         * The root must be a LinearLayout, or the cast throws a ClassCastException. Both child
         * lookups throw if their ids are missing from the tree.
         */
        @JvmStatic
        fun bind(view: View): FragmentWelcomeBinding = FragmentWelcomeBinding(
            view as LinearLayout,
            view.requireViewById<TextView>(R.id.title),
            view.requireViewById<MaterialButton>(R.id.button),
        )
    }
}
