/*
 * Inflates or binds the workout completion layout: a LinearLayout root with a toolbar, status,
 * streak, progress and next-workout texts, a progress bar, and favorite and share buttons. Both
 * inflate overloads end in bind. shareButton returns ivShare itself, so a listener set through
 * either name lands on the same view.
 */
package com.velvevia.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.google.android.material.appbar.MaterialToolbar
import com.velvevia.R

/** View binding of res/layout/workout_complete.xml, written by hand (this build has no binding generator). */
class WorkoutCompleteBinding private constructor(
    val root: LinearLayout,
    val toolbar: MaterialToolbar,
    val tvStatus: TextView,
    val streakText: TextView,
    val progressText: TextView,
    val progressBar: ProgressBar,
    val nextWorkoutText: TextView,
    val ivFavorite: ImageButton,
    val ivShare: ImageButton,
) {
    /** The share button under the name the share action and its callback use. */
    val shareButton: ImageButton get() = ivShare

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): WorkoutCompleteBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): WorkoutCompleteBinding {
            // With a null parent the add is skipped and the view comes back detached, whatever
            // attachToParent says.
            val root = inflater.inflate(R.layout.workout_complete, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /**
         * Each !! throws NullPointerException for a missing id, and a root other than a
         * LinearLayout fails the cast.
         */
        @JvmStatic
        fun bind(root: View): WorkoutCompleteBinding = WorkoutCompleteBinding(
            root as LinearLayout,
            root.findViewById<MaterialToolbar>(R.id.toolbar)!!,
            root.findViewById<TextView>(R.id.tvStatus)!!,
            root.findViewById<TextView>(R.id.streakText)!!,
            root.findViewById<TextView>(R.id.progressText)!!,
            root.findViewById<ProgressBar>(R.id.progressBar)!!,
            root.findViewById<TextView>(R.id.nextWorkoutText)!!,
            root.findViewById<ImageButton>(R.id.ivFavorite)!!,
            root.findViewById<ImageButton>(R.id.ivShare)!!,
        )
    }
}
