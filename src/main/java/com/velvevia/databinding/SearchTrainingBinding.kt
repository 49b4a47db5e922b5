/*
 * Inflates or binds the training search layout: a LinearLayout root with a text input layout, its
 * edit text and a result list. Both inflate overloads end in bind. The private constructor means
 * no instance exists unless all four views were found.
 */
package com.velvevia.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.velvevia.R

/** View binding of res/layout/search_training.xml, written by hand (this build has no binding generator). */
class SearchTrainingBinding private constructor(
    val root: LinearLayout,
    val inputLayout: TextInputLayout,
    val searchInput: TextInputEditText,
    val recyclerView: RecyclerView,
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): SearchTrainingBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): SearchTrainingBinding {
            // attachToRoot false keeps root the inflated layout. If a parent is given, it only
            // shapes the layout params until the view is added below.
            val root = inflater.inflate(R.layout.search_training, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /**
         * Each !! throws NullPointerException for an id that is absent from the layout.
         */
        @JvmStatic
        fun bind(root: View): SearchTrainingBinding = SearchTrainingBinding(
            root as LinearLayout,
            root.findViewById<TextInputLayout>(R.id.inputLayout)!!,
            root.findViewById<TextInputEditText>(R.id.searchInput)!!,
            root.findViewById<RecyclerView>(R.id.recyclerView)!!,
        )
    }
}
