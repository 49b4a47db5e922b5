package com.velvevia.library.core.base

import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManager

/**
 * Base of the app's fragments: `by viewModels()` gets its view models from the app's factory, through the
 * fragment component of the hosting activity.
 */
abstract class BaseFragment : Fragment, GeneratedComponentManager<Any> {
    constructor() : super()
    /**
     * Lets subclasses pass their layout, which Fragment inflates as the view.
     */
    constructor(@LayoutRes contentLayoutId: Int) : super(contentLayoutId)

    /**
     * Made on first use and kept, so every call after that returns the same fragment component.
     */
    private val componentManager by lazy { FragmentComponentManager(this) }

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    /**
     * The default factory is passed as the delegate, so view models outside the injection graph
     * still get built.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)
}
