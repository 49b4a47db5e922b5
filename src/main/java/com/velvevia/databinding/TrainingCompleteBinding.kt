/*
 * Inflates or binds the training completion layout: a LinearLayout root with a toolbar, module
 * image, title and lesson texts, next-training, current-lesson and deep-link buttons, and a
 * favorite image button. Both inflate overloads end in bind. The private constructor means every
 * field is non-null once the binding is built.
 */
package com.velvevia.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.material.appbar.MaterialToolbar
import com.velvevia.R

/** View binding of res/layout/training_complete.xml, written by hand (this build has no binding generator). */
class TrainingCompleteBinding private constructor(
    val root: LinearLayout,
    val toolbar: MaterialToolbar,
    val moduleImage: ImageView,
    val titleText: TextView,
    val lessonText: TextView,
    val nextTrainingButton: Button,
    val currentLessonButton: Button,
    val favoriteView: ImageButton,
    val deepLinkButton: Button,
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): TrainingCompleteBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): TrainingCompleteBinding {
            // attachToRoot false keeps root the layout's own view. The add below is what attaches
            // it, and only when asked.
            val root = inflater.inflate(R.layout.training_complete, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /**
         * A missing id throws NullPointerException at its !!. The root must be a LinearLayout, or
         * the cast throws.
         */
        @JvmStatic
        fun bind(root: View): TrainingCompleteBinding = TrainingCompleteBinding(
            root as LinearLayout,
            root.findViewById<MaterialToolbar>(R.id.toolbar)!!,
            root.findViewById<ImageView>(R.id.moduleImage)!!,
            root.findViewById<TextView>(R.id.titleText)!!,
            root.findViewById<TextView>(R.id.lessonText)!!,
            root.findViewById<Button>(R.id.nextTrainingButton)!!,
            root.findViewById<Button>(R.id.currentLessonButton)!!,
            root.findViewById<ImageButton>(R.id.favoriteView)!!,
            root.findViewById<Button>(R.id.deepLinkButton)!!,
        )
    }
}
