package ui

// The screen framework (com.velvevia.library.core.base) under the package and the names some screens import it by.

typealias BaseFragment = com.velvevia.library.core.base.BaseFragment
/**
 * DailyChallengesUiEvent is State; UiEffect and ViewEffect are both Effect.
 */
typealias DailyChallengesUiEvent = com.velvevia.library.core.base.State
typealias UiEffect = com.velvevia.library.core.base.Effect
typealias ViewEffect = com.velvevia.library.core.base.Effect
