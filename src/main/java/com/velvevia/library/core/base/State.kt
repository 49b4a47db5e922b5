package com.velvevia.library.core.base

/** A UI state a view model pushes with [ViewModelBase.setState]; screens render it in updateState. */
abstract class State
