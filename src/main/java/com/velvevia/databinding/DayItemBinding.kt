/*
 * Gives a day row's ConstraintLayout root and thirteen child views as typed non-null fields,
 * including a constraint Group for the lesson views. Both inflate overloads reach bind, which
 * looks each view up once; bind can also be given a row that is already inflated.
 */
package com.velvevia.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import com.velvevia.R

/** View binding of res/layout/day_item.xml, written by hand (this build has no binding generator). */
class DayItemBinding private constructor(
    val root: ConstraintLayout,
    val dayTitle: TextView,
    val trainingView: View,
    val dayDescription: TextView,
    val completedBadge: ImageView,
    val favoriteButton: ImageButton,
    val lockView: View,
    val lessonView: View,
    val lessonLockView: View,
    val lessonTitle: TextView,
    val lessonDuration: TextView,
    val completedIcon: ImageView,
    val descriptionText: TextView,
    val lessonGroup: Group,
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): DayItemBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): DayItemBinding {
            // Passing parent with attach false lets the inflater build the root's layout params
            // for that parent without adding the row.
            val root = inflater.inflate(R.layout.day_item, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /**
         * All thirteen lookups use !!, so any missing id throws NullPointerException at bind time
         * rather than later. The Group only references views, and changing its visibility changes
         * the views it names in the layout.
         */
        @JvmStatic
        fun bind(root: View): DayItemBinding = DayItemBinding(
            root as ConstraintLayout,
            root.findViewById<TextView>(R.id.dayTitle)!!,
            root.findViewById<View>(R.id.trainingView)!!,
            root.findViewById<TextView>(R.id.dayDescription)!!,
            root.findViewById<ImageView>(R.id.completedBadge)!!,
            root.findViewById<ImageButton>(R.id.favoriteButton)!!,
            root.findViewById<View>(R.id.lockView)!!,
            root.findViewById<View>(R.id.lessonView)!!,
            root.findViewById<View>(R.id.lessonLockView)!!,
            root.findViewById<TextView>(R.id.lessonTitle)!!,
            root.findViewById<TextView>(R.id.lessonDuration)!!,
            root.findViewById<ImageView>(R.id.completedIcon)!!,
            root.findViewById<TextView>(R.id.descriptionText)!!,
            root.findViewById<Group>(R.id.lessonGroup)!!,
        )
    }
}
