/*
 * Inflates or binds the workouts screen. Its CoordinatorLayout root holds a view with the
 * coordinatorLayout id, a container, a toolbar, the add-workout text, choose-training and
 * choose-lesson buttons, an empty-state text and the list. Both inflate overloads end in bind.
 * workoutsList only returns recyclerView, so both names reach the same list.
 */
package com.velvevia.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.MaterialToolbar
import com.velvevia.R

/** View binding of res/layout/workouts.xml, written by hand (this build has no binding generator). */
class WorkoutsBinding private constructor(
    val root: CoordinatorLayout,
    val coordinatorLayout: CoordinatorLayout,
    val container: LinearLayout,
    val toolbar: MaterialToolbar,
    val addWorkoutLayout: TextView,
    val chooseTrainingButton: Button,
    val chooseLessonButton: Button,
    val emptyView: TextView,
    val recyclerView: RecyclerView,
) {
    /** The list under the name the workouts state observer reads it by. */
    val workoutsList: RecyclerView get() = recyclerView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): WorkoutsBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): WorkoutsBinding {
            // attachToRoot false keeps root the coordinator layout itself rather than the parent.
            val root = inflater.inflate(R.layout.workouts, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /**
         * findViewById checks the view it is called on before its children. If the root itself
         * carries the coordinatorLayout id, both fields hold the root. A missing id throws
         * NullPointerException at its !!.
         */
        @JvmStatic
        fun bind(root: View): WorkoutsBinding = WorkoutsBinding(
            root as CoordinatorLayout,
            root.findViewById<CoordinatorLayout>(R.id.coordinatorLayout)!!,
            root.findViewById<LinearLayout>(R.id.container)!!,
            root.findViewById<MaterialToolbar>(R.id.toolbar)!!,
            root.findViewById<TextView>(R.id.addWorkoutLayout)!!,
            root.findViewById<Button>(R.id.chooseTrainingButton)!!,
            root.findViewById<Button>(R.id.chooseLessonButton)!!,
            root.findViewById<TextView>(R.id.emptyView)!!,
            root.findViewById<RecyclerView>(R.id.recyclerView)!!,
        )
    }
}
