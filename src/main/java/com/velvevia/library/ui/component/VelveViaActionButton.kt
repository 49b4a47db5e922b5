/*
 * A rounded, elevated card holding an icon and a label, both taken from styled attributes when
 * they are set in XML.
 */
package com.velvevia.library.ui.component

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.velvevia.R
import j3.StyleableAttrs
import k3.ActionButtonBindingFactory
import m3.ActionButtonBinding

class VelveViaActionButton : ConstraintLayout {
    /**
     * Created on first access, which happens after the constructor has inflated the layout into
     * this view.
     */
    private val binding: ActionButtonBinding by lazy { ActionButtonBindingFactory(context, layout = this)() }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, DEFAULT_VALUE) {
        inflate(context, R.layout.action_button, /* root = */ this)

        val background = ContextCompat.getDrawable(context, R.drawable.bg_rounded_card)
        setBackground(background)

        val elevation = resources.getDimension(R.dimen.card_elevation)
        setElevation(elevation)

        val attrArray = context.obtainStyledAttributes(attrs, StyleableAttrs.VelveViaActionButton, /* defStyleAttr = */ DEFAULT_VALUE, DEFAULT_VALUE)

        // Attribute index 1 holds the label and index 0 the icon; when either is absent, the
        // layout's own value stays.
        attrArray.getString(1)?.let {
            binding.actionText.text = it
        }

        attrArray.getDrawable(0)?.let {
            binding.iconImage.setImageDrawable(it)
        }

        // Recycled only after both values are read, because the typed array can't be used once it
        // is recycled.
        attrArray.recycle()
    }

    private companion object {
        const val DEFAULT_VALUE = 0
    }
}
