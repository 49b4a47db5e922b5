package com.library.core.base

// The screen framework (com.velvevia.library.core.base) under the package and the names some screens import it by.

typealias State = com.velvevia.library.core.base.State
typealias Effect = com.velvevia.library.core.base.Effect
/**
 * Event and ScreenActions are two names for the same framework Action type.
 */
typealias Event = com.velvevia.library.core.base.Action
typealias ScreenActions = com.velvevia.library.core.base.Action
