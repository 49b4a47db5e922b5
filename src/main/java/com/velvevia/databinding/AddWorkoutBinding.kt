/*
 * Gives the add-workout layout's root and eight child views as typed non-null fields. Both inflate
 * overloads funnel into bind, which looks each view up once so callers never search the tree
 * again.
 */
package com.velvevia.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.textfield.TextInputLayout
import com.velvevia.R

/** View binding of res/layout/add_workout.xml, written by hand (this build has no binding generator). */
class AddWorkoutBinding private constructor(
    val root: LinearLayout,
    val toolbar: MaterialToolbar,
    val textTitle: TextInputLayout,
    val dateTime: TextView,
    val textAdd: TextView,
    val buttonAdd: Button,
    val layoutError: TextView,
    val recyclerDays: RecyclerView,
    val buttonSave: Button,
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): AddWorkoutBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): AddWorkoutBinding {
            // Passing parent while keeping attach false lets the inflater build layout params from
            // it without adding the view yet.
            val root = inflater.inflate(R.layout.add_workout, parent, false)
            // The view is added only when attachToParent is true and parent is non-null; a null
            // parent skips the add without any error.
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /**
         * Each !! turns a missing id into a NullPointerException at bind time, and the cast fails
         * unless the root is a LinearLayout.
         */
        @JvmStatic
        fun bind(root: View): AddWorkoutBinding = AddWorkoutBinding(
            root as LinearLayout,
            root.findViewById<MaterialToolbar>(R.id.toolbar)!!,
            root.findViewById<TextInputLayout>(R.id.textTitle)!!,
            root.findViewById<TextView>(R.id.dateTime)!!,
            root.findViewById<TextView>(R.id.textAdd)!!,
            root.findViewById<Button>(R.id.buttonAdd)!!,
            root.findViewById<TextView>(R.id.layoutError)!!,
            root.findViewById<RecyclerView>(R.id.recyclerDays)!!,
            root.findViewById<Button>(R.id.buttonSave)!!,
        )
    }
}
