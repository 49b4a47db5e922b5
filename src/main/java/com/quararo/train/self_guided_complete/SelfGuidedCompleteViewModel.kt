/*
 * Declares a view model that keeps a private repository, types its base class with
 * SelfGuidedCompleteAction, and adds no members of its own.
 */
package com.quararo.train.self_guided_complete

import e6.BaseViewModel
import i5.SelfGuidedCompleteRepository

class SelfGuidedCompleteViewModel(private val repository: SelfGuidedCompleteRepository) :
    BaseViewModel<SelfGuidedCompleteAction>()
