/*
 * Inflates or binds the team plan prompt layout and holds its LinearLayout root, toolbar, title
 * and button in one object. Both inflate overloads finish in bind, the only place the views are
 * looked up. The constructor is private, so every instance comes from a view tree that passed
 * those lookups.
 */
package com.velvevia.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.button.MaterialButton
import com.velvevia.R

/** View binding of layout fragment_team_plan_prompt (hand-written: team plan prompt). */
class FragmentTeamPlanPromptBinding private constructor(
    val root: LinearLayout,
    val toolbar: MaterialToolbar,
    val title: TextView,
    val button: MaterialButton,
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentTeamPlanPromptBinding {
            // Passing attachToRoot false lets a non-null parent supply the root's layout params,
            // while the addView below decides attachment. If attachToParent is true but parent is
            // null, the view is returned detached.
            val view = inflater.inflate(R.layout.fragment_team_plan_prompt, parent, false)
            if (attachToParent) parent?.addView(view)
            return bind(view)
        }

        @JvmStatic
        fun inflate(inflater: LayoutInflater): FragmentTeamPlanPromptBinding = inflate(inflater, null, false)

        @JvmStatic
        fun bind(view: View): FragmentTeamPlanPromptBinding = FragmentTeamPlanPromptBinding(
            view as LinearLayout,
            view.requireViewById<MaterialToolbar>(R.id.toolbar),
            view.requireViewById<TextView>(R.id.team_plan_title),
            view.requireViewById<MaterialButton>(R.id.button),
        )
    }
}
