/*
 * Inflates or binds the next workout screen and holds its LinearLayout root plus an inner
 * LinearLayout container. It also holds the toolbar, workout title and progress texts and bar,
 * next-training and countdown texts, a second progress bar, two buttons and the favorite and share
 * image buttons. Both inflate overloads hand the inflated root to bind, which casts it and
 * performs every lookup.
 */
package com.velvevia.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.google.android.material.appbar.MaterialToolbar
import com.velvevia.R

/** View binding of res/layout/next_workout_training.xml, written by hand (this build has no binding generator). */
class NextWorkoutTrainingBinding private constructor(
    val root: LinearLayout,
    val container: LinearLayout,
    val toolbar: MaterialToolbar,
    val workoutTitleText: TextView,
    val workoutProgressText: TextView,
    val workoutProgress: ProgressBar,
    val nextTrainingText: TextView,
    val countdownText: TextView,
    val progressIndicator: ProgressBar,
    val nextButton: Button,
    val button: Button,
    val favoriteButton: ImageButton,
    val shareButton: ImageButton,
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): NextWorkoutTrainingBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): NextWorkoutTrainingBinding {
            val root = inflater.inflate(R.layout.next_workout_training, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(root: View): NextWorkoutTrainingBinding = NextWorkoutTrainingBinding(
            root as LinearLayout,
            root.findViewById<LinearLayout>(R.id.container)!!,
            root.findViewById<MaterialToolbar>(R.id.toolbar)!!,
            root.findViewById<TextView>(R.id.workoutTitleText)!!,
            root.findViewById<TextView>(R.id.workoutProgressText)!!,
            root.findViewById<ProgressBar>(R.id.workoutProgress)!!,
            root.findViewById<TextView>(R.id.nextTrainingText)!!,
            root.findViewById<TextView>(R.id.countdownText)!!,
            root.findViewById<ProgressBar>(R.id.progressIndicator)!!,
            root.findViewById<Button>(R.id.nextButton)!!,
            root.findViewById<Button>(R.id.button)!!,
            root.findViewById<ImageButton>(R.id.favoriteButton)!!,
            root.findViewById<ImageButton>(R.id.shareButton)!!,
        )
    }
}
