package app.mvi

// The screen framework's types under the names the tree imports them by from this package.
typealias ViewModelBase<A> = com.velvevia.library.core.base.ViewModelBase<A>
/**
 * DailyChallengesUiEvent is an alias of the framework's State.
 */
typealias DailyChallengesUiEvent = com.velvevia.library.core.base.State
typealias Effect = com.velvevia.library.core.base.Effect
