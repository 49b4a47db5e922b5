package com.quararo.train.self_guided_complete

import com.velvevia.library.core.base.ViewModelBase
import i5.SelfGuidedCompleteRepository

/**
 * This view model has no body, so it handles no actions and keeps no state of its own.
 */
class SelfGuidedCompleteViewModel(private val repository: SelfGuidedCompleteRepository) :
    ViewModelBase<SelfGuidedCompleteAction>()
