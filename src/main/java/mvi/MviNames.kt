package mvi

// The screen framework's types under the names the tree imports them by from this package.
typealias UiEvent = com.velvevia.library.core.base.State
/**
 * UiEvent and DailyChallengesUiEvent are both the framework's State.
 */
typealias DailyChallengesUiEvent = com.velvevia.library.core.base.State
typealias Effect = com.velvevia.library.core.base.Effect
