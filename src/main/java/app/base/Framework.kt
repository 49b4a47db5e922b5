package app.base

// The screen framework (com.velvevia.library.core.base) under the package and the names some screens import it by.

typealias ViewModelBase<A> = com.velvevia.library.core.base.ViewModelBase<A>
typealias DailyChallengesUiEvent = com.velvevia.library.core.base.State
typealias Effect = com.velvevia.library.core.base.Effect
typealias ViewModelAction = com.velvevia.library.core.base.Action
