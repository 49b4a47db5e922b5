package com.velvevia.library.ui.component

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.appbar.MaterialToolbar
import k3.ToolbarBindingFactory
import m3.ToolbarBinding

class VelveViaToolbar : MaterialToolbar {

    private val binding: ToolbarBinding by lazy { ToolbarBindingFactory(context, layout = this)() }

    // False while the superclass constructor runs, before this class's fields are set.
    private val ready: Boolean = true

    // Holds a title set by the superclass constructor until the binding can be used.
    private lateinit var pendingTitle: CharSequence

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, DEFAULT_VALUE) {
        // A zero inset lets the content start right after the navigation icon.
        setContentInsetStartWithNavigation(DEFAULT_VALUE)
        if (::pendingTitle.isInitialized) binding.title.text = pendingTitle
    }

    private companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * The title goes into the bound title view rather than the toolbar's built-in title.
     */
    override fun setTitle(title: CharSequence?) {
        if (!ready) {
            if (title != null) pendingTitle = title
            return
        }
        binding.title.text = title
    }

    /** Inflates the menu resource [resId] into the toolbar. */
    fun setMenu(resId: Int) = inflateMenu(resId)
}
