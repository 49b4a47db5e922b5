/*
 * A single-line chip group that builds one numbered chip per value from styled min, max and step
 * attributes, and reports which number the user checks. Each chip's checked listener routes
 * through onChipCheckedChanged. That method parses the chip text back to an Int and sets
 * selectedValue, whose setter calls the registered listener.
 */
package com.velvevia.library.ui.component

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.CompoundButton
import androidx.core.view.iterator
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.velvevia.R
import j3.StyleableAttrs
import k3.ChipCheckedListener
import k3.DefaultSelectionListener

class RatingBar : ChipGroup {

    var selectedValue: Int = 0
        /**
         * Calls the listener on every assignment, even when the value is unchanged.
         */
        private set(value) {
            field = value
            selectionListener(value)
        }

    private var selectionListener: (value: Int) -> Unit = DefaultSelectionListener()

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, DEFAULT_VALUE) {
        chipSpacingHorizontal = resources.getDimension(R.dimen.rating_bar_chip_horizontal_spacing).toInt()
        // With single selection and selection required, one chip stays checked once the user picks
        // one.
        isSelectionRequired = true
        isSingleLine = true
        isSingleSelection = true

        val attrArray = context.obtainStyledAttributes(attrs, StyleableAttrs.RatingBar, DEFAULT_VALUE, DEFAULT_VALUE)

        // Min defaults to 1 and max to 0, so without a max attribute the range is empty and no
        // chips are made.
        val min = attrArray.getInteger(1, 1)
        val max = attrArray.getInteger(0, 0)
        val step = attrArray.getInteger(2, 1)

        // With min 1, max 5 and step 2 the chips read 1, 3 and 5; a step of zero or less makes
        // Kotlin's step throw IllegalArgumentException.
        for (i in min..max step step) {
            LayoutInflater.from(context).inflate(R.layout.rating_bar_chip, this, false).apply {
                this as Chip
                id = View.generateViewId()
                text = i.toString()
                setOnCheckedChangeListener(ChipCheckedListener(component = this@RatingBar))
            }.also(::addView)
        }

        attrArray.recycle()
    }

    /**
     * Turning the group off also stops its chips from being checked; every child is cast to Chip.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        for (view in this) {
            view as Chip
            view.isCheckable = enabled
        }
    }

    fun setOnSelectionMadeListener(listener: (value: Int) -> Unit) {
        selectionListener = listener
    }

    companion object {
        private const val DEFAULT_VALUE = 0

        @JvmStatic
        fun onChipCheckedChanged(
            component: RatingBar,
            view: CompoundButton,
            isChecked: Boolean,
        ) {
            // Unchecking is ignored, so selectedValue keeps the last checked number.
            if (isChecked) {
                component.selectedValue = view.text.toString().toInt()
            }
        }
    }
}
