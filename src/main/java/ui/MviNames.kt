package ui

// The screen framework's types under the names the tree imports them by from this package.
typealias BaseFragment = com.velvevia.library.core.base.BaseFragment
typealias UiEffect = com.velvevia.library.core.base.Effect
typealias ViewEffect = com.velvevia.library.core.base.Effect
