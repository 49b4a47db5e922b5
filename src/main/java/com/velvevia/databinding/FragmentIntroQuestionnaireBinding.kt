/*
 * Gives the intro question page's root, title and answer list as typed fields, looked up once in
 * bind.
 */
package com.velvevia.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.velvevia.R

/** View binding of layout fragment_intro_questionnaire (hand-written: intro question page). */
class FragmentIntroQuestionnaireBinding private constructor(
    val root: LinearLayout,
    val title: TextView,
    val recyclerView: RecyclerView,
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentIntroQuestionnaireBinding {
            // Inflating with attach false and adding the view by hand below keeps it from being
            // attached twice.
            val view = inflater.inflate(R.layout.fragment_intro_questionnaire, parent, false)
            if (attachToParent) parent?.addView(view)
            return bind(view)
        }

        /**
         * Without a parent the page stays detached, and its root's layout_ attributes go
         * unapplied.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): FragmentIntroQuestionnaireBinding = inflate(inflater, null, false)

        /**
         * requireViewById throws on an absent id, and the cast fails unless the root is a
         * LinearLayout.
         */
        @JvmStatic
        fun bind(view: View): FragmentIntroQuestionnaireBinding = FragmentIntroQuestionnaireBinding(
            view as LinearLayout,
            view.requireViewById<TextView>(R.id.title),
            view.requireViewById<RecyclerView>(R.id.recycler_view),
        )
    }
}
