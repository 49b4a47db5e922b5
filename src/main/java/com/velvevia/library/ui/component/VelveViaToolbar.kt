package com.velvevia.library.ui.component

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.appbar.MaterialToolbar
import k3.ToolbarBindingFactory
import m3.ToolbarBinding

class VelveViaToolbar : MaterialToolbar {

    private val binding: ToolbarBinding by lazy { ToolbarBindingFactory(context, layout = this)() }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, DEFAULT_VALUE) {
        // A zero inset lets the content start right after the navigation icon.
        setContentInsetStartWithNavigation(DEFAULT_VALUE)
    }

    private companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * The title goes into the bound title view rather than the toolbar's built-in title.
     */
    override fun setTitle(title: CharSequence?) {
        binding.title.text = title
    }

    /** Inflates the menu resource [resId] into the toolbar. */
    fun setMenu(resId: Int) = inflateMenu(resId)
}
