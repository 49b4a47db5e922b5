/*
 * Gives bottom sheets the same component lookup and view-model factory as the app's fragments.
 */
package com.velvevia.library.core.base

import androidx.lifecycle.ViewModelProvider
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManager

/** Base of the app's bottom sheets: like [BaseFragment], `by viewModels()` uses the app's view-model factory. */
abstract class BaseBottomSheetFragment : BottomSheetDialogFragment(), GeneratedComponentManager<Any> {

    /**
     * It is created on first use and then reused, so every generatedComponent call goes through a
     * single manager.
     */
    private val componentManager by lazy { FragmentComponentManager(this) }

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    /**
     * viewModels() reads this whenever a provider is built. The sheet's default factory is passed
     * in as the fallback.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)
}
