package e3

// The screen framework's types under the names the tree imports them by from this package.
typealias BaseFragment = com.velvevia.library.core.base.BaseFragment
typealias ViewModelBase<A> = com.velvevia.library.core.base.ViewModelBase<A>
typealias Action = com.velvevia.library.core.base.Action
typealias Event = com.velvevia.library.core.base.Action
typealias State = com.velvevia.library.core.base.State
typealias UiState = com.velvevia.library.core.base.State
typealias Effect = com.velvevia.library.core.base.Effect
typealias UiEffect = com.velvevia.library.core.base.Effect
