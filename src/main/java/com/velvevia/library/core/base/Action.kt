package com.velvevia.library.core.base

/** An action a screen hands to its view model's [ViewModelBase.onAction]. */
abstract class Action
