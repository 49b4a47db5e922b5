/*
 * Inflates or binds the workout menu layout, a LinearLayout whose four options (next training,
 * current lesson, delete and option) are each a TextView. Both inflate overloads end in bind.
 */
package com.velvevia.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.velvevia.R

/** View binding of res/layout/workout_menu.xml, written by hand (this build has no binding generator). */
class WorkoutMenuBinding private constructor(
    val root: LinearLayout,
    val nextTrainingLayout: TextView,
    val currentLessonLayout: TextView,
    val deleteLayout: TextView,
    val optionLayout: TextView,
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): WorkoutMenuBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): WorkoutMenuBinding {
            // The menu is inflated detached first, so the returned root is the menu itself. It
            // joins parent only below, and only when asked.
            val root = inflater.inflate(R.layout.workout_menu, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /**
         * Any missing id throws NullPointerException at its !!, and an option view that is not a
         * TextView fails the cast.
         */
        @JvmStatic
        fun bind(root: View): WorkoutMenuBinding = WorkoutMenuBinding(
            root as LinearLayout,
            root.findViewById<TextView>(R.id.nextTrainingLayout)!!,
            root.findViewById<TextView>(R.id.currentLessonLayout)!!,
            root.findViewById<TextView>(R.id.deleteLayout)!!,
            root.findViewById<TextView>(R.id.optionLayout)!!,
        )
    }
}
