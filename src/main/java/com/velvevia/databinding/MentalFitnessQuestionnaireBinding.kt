/*
 * Inflates or binds the mental fitness questionnaire and holds its LinearLayout root, title,
 * RecyclerView and submit button. Both inflate overloads end in bind. The binding only finds the
 * views, so the caller must still give the RecyclerView a layout manager and adapter before it
 * shows items.
 */
package com.velvevia.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.velvevia.R

/** View binding of layout fragment_mental_fitness_questionnaire (hand-written: mental fitness questionnaire). */
class MentalFitnessQuestionnaireBinding private constructor(
    val root: LinearLayout,
    val title: TextView,
    val recycler: RecyclerView,
    val submitButton: MaterialButton,
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): MentalFitnessQuestionnaireBinding {
            val view = inflater.inflate(R.layout.fragment_mental_fitness_questionnaire, parent, false)
            if (attachToParent) parent?.addView(view)
            return bind(view)
        }

        @JvmStatic
        fun inflate(inflater: LayoutInflater): MentalFitnessQuestionnaireBinding = inflate(inflater, null, false)

        @JvmStatic
        fun bind(view: View): MentalFitnessQuestionnaireBinding = MentalFitnessQuestionnaireBinding(
            view as LinearLayout,
            view.requireViewById<TextView>(R.id.questionnaire_title),
            view.requireViewById<RecyclerView>(R.id.recycler),
            view.requireViewById<MaterialButton>(R.id.submit_button),
        )
    }
}
