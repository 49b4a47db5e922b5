package com.velvevia.library.core.base

import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment

/** Base of the app's fragments; view models come from the app's factory through `by viewModels()`. */
abstract class BaseFragment : Fragment {
    constructor() : super()
    constructor(@LayoutRes contentLayoutId: Int) : super(contentLayoutId)
}
