package com.velvevia.library.ui.component

import android.widget.CompoundButton

/** A rating chip's check listener: a checked chip becomes the bar's selected value. */
class ChipCheckedListener(private val component: RatingBar) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        // Called for unchecks as well; isChecked tells which happened.
        RatingBar.onChipCheckedChanged(component, buttonView, isChecked)
    }
}

/** The rating bar's listener until one is set: ignores the selection. */
class DefaultSelectionListener : (Int) -> Unit {
    /**
     * A selection made before a listener is set is dropped.
     */
    override fun invoke(value: Int) = Unit
}
