/*
 * Gives the choose-trainings screen's coordinator root and five nested views as typed fields, all
 * found once in bind. The recyclerView getter returns the same object as recycler, so both names
 * always point at one view.
 */
package com.velvevia.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.chip.ChipGroup
import com.velvevia.R

/** View binding of res/layout/choose_trainings.xml, written by hand (this build has no binding generator). */
class ChooseTrainingsBinding private constructor(
    val root: CoordinatorLayout,
    val container: CoordinatorLayout,
    val content: LinearLayout,
    val toolbar: MaterialToolbar,
    val chipGroup: ChipGroup,
    val recycler: RecyclerView,
) {
    /** The list under the name the scroll-to-top observer uses. */
    val recyclerView: RecyclerView get() = recycler

    companion object {
        /**
         * With no parent the root is not attached and its layout_ attributes go unapplied.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ChooseTrainingsBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ChooseTrainingsBinding {
            // parent supplies layout params here; attaching waits for the explicit check below.
            val root = inflater.inflate(R.layout.choose_trainings, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /**
         * Every !! throws on a missing id at bind time, and the cast requires a CoordinatorLayout
         * root.
         */
        @JvmStatic
        fun bind(root: View): ChooseTrainingsBinding = ChooseTrainingsBinding(
            root as CoordinatorLayout,
            root.findViewById<CoordinatorLayout>(R.id.container)!!,
            root.findViewById<LinearLayout>(R.id.content)!!,
            root.findViewById<MaterialToolbar>(R.id.toolbar)!!,
            root.findViewById<ChipGroup>(R.id.chipGroup)!!,
            root.findViewById<RecyclerView>(R.id.recycler)!!,
        )
    }
}
