/*
 * Inflates or binds one workout row: a LinearLayout with title, details and date texts and a menu
 * button. Both inflate overloads end in bind. The private constructor leaves no way to build a
 * binding with a view missing.
 */
package com.velvevia.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import com.velvevia.R

/** View binding of res/layout/workout_item.xml, written by hand (this build has no binding generator). */
class WorkoutItemBinding private constructor(
    val root: LinearLayout,
    val titleText: TextView,
    val detailsText: TextView,
    val dateText: TextView,
    val menuButton: ImageButton,
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): WorkoutItemBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): WorkoutItemBinding {
            // Passing parent with attachToRoot false gives the row fitting layout params, yet
            // still returns the row itself.
            val root = inflater.inflate(R.layout.workout_item, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /**
         * A missing id throws NullPointerException at its !!.
         */
        @JvmStatic
        fun bind(root: View): WorkoutItemBinding = WorkoutItemBinding(
            root as LinearLayout,
            root.findViewById<TextView>(R.id.titleText)!!,
            root.findViewById<TextView>(R.id.detailsText)!!,
            root.findViewById<TextView>(R.id.dateText)!!,
            root.findViewById<ImageButton>(R.id.menuButton)!!,
        )
    }
}
