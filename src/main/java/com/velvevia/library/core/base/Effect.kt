package com.velvevia.library.core.base

/** A one-shot effect (navigation, message) a view model sends with [ViewModelBase.sendEffect]. */
abstract class Effect
