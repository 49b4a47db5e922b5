package ui

// The screen framework's types under the names the tree imports them by from this package.
typealias BaseFragment = com.velvevia.library.core.base.BaseFragment
typealias DailyChallengesUiEvent = com.velvevia.library.core.base.State
typealias UiEffect = com.velvevia.library.core.base.Effect
typealias ViewEffect = com.velvevia.library.core.base.Effect
