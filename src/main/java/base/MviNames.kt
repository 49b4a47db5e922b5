package base

// The screen framework's types under the names the tree imports them by from this package.
typealias BaseFragment = com.velvevia.library.core.base.BaseFragment
typealias ViewModelBase<A> = com.velvevia.library.core.base.ViewModelBase<A>
typealias BaseViewModel<A> = com.velvevia.library.core.base.ViewModelBase<A>
typealias Action = com.velvevia.library.core.base.Action
typealias ViewModelAction = com.velvevia.library.core.base.Action
typealias ViewAction = com.velvevia.library.core.base.Action
typealias UiAction = com.velvevia.library.core.base.Action
typealias UiEvent = com.velvevia.library.core.base.Action
typealias Event = com.velvevia.library.core.base.Action
typealias ViewModelEvent = com.velvevia.library.core.base.Action
typealias State = com.velvevia.library.core.base.State
typealias DailyChallengesUiEvent = com.velvevia.library.core.base.State
typealias UIEvent = com.velvevia.library.core.base.State
typealias Effect = com.velvevia.library.core.base.Effect
