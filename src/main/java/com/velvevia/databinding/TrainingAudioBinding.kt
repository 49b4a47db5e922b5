/*
 * Inflates or binds the training audio player layout. Its LinearLayout root holds a toolbar, title
 * and subtitle texts, a playback icon, progress and volume seek bars, timer text, previous, play,
 * next, add, complete and favorite buttons, and loading and error views. Both inflate overloads
 * end in bind, which finds all sixteen child views once. The private constructor means a binding
 * exists only after every lookup has succeeded, so its fields are never null.
 */
package com.velvevia.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.SeekBar
import android.widget.TextView
import com.google.android.material.appbar.MaterialToolbar
import com.velvevia.R

/** View binding of res/layout/training_audio.xml, written by hand (this build has no binding generator). */
class TrainingAudioBinding private constructor(
    val root: LinearLayout,
    val toolbar: MaterialToolbar,
    val titleText: TextView,
    val subtitleText: TextView,
    val playbackIcon: ImageView,
    val progressIndicator: SeekBar,
    val timerText: TextView,
    val btnPrevious: ImageButton,
    val btnPlay: ImageButton,
    val btnNext: ImageButton,
    val btnAdd: ImageButton,
    val seekBarVolume: SeekBar,
    val completeButton: ImageButton,
    val favoriteButton: ImageButton,
    val loadingContainer: ProgressBar,
    val errorContainer: LinearLayout,
    val errorText: TextView,
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): TrainingAudioBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): TrainingAudioBinding {
            // Inflating against parent without attaching gives the root layout params that fit
            // that parent, while the returned view stays the player layout.
            val root = inflater.inflate(R.layout.training_audio, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /**
         * Lookups run in constructor order and stop at the first missing id with
         * NullPointerException. A type argument that does not match the view in the layout throws
         * ClassCastException.
         */
        @JvmStatic
        fun bind(root: View): TrainingAudioBinding = TrainingAudioBinding(
            root as LinearLayout,
            root.findViewById<MaterialToolbar>(R.id.toolbar)!!,
            root.findViewById<TextView>(R.id.titleText)!!,
            root.findViewById<TextView>(R.id.subtitleText)!!,
            root.findViewById<ImageView>(R.id.playbackIcon)!!,
            root.findViewById<SeekBar>(R.id.progressIndicator)!!,
            root.findViewById<TextView>(R.id.timerText)!!,
            root.findViewById<ImageButton>(R.id.btnPrevious)!!,
            root.findViewById<ImageButton>(R.id.btnPlay)!!,
            root.findViewById<ImageButton>(R.id.btnNext)!!,
            root.findViewById<ImageButton>(R.id.btnAdd)!!,
            root.findViewById<SeekBar>(R.id.seekBarVolume)!!,
            root.findViewById<ImageButton>(R.id.completeButton)!!,
            root.findViewById<ImageButton>(R.id.favoriteButton)!!,
            root.findViewById<ProgressBar>(R.id.loadingContainer)!!,
            root.findViewById<LinearLayout>(R.id.errorContainer)!!,
            root.findViewById<TextView>(R.id.errorText)!!,
        )
    }
}
