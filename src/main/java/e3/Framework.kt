package e3

// The screen framework (com.velvevia.library.core.base) under the package and the names some screens import it by.

typealias ViewModelBase<A> = com.velvevia.library.core.base.ViewModelBase<A>
typealias BaseFragment = com.velvevia.library.core.base.BaseFragment
typealias State = com.velvevia.library.core.base.State
/**
 * UiState is State, UiEffect is Effect and Event is Action, so a screen may mix the names freely.
 */
typealias UiState = com.velvevia.library.core.base.State
typealias Effect = com.velvevia.library.core.base.Effect
typealias UiEffect = com.velvevia.library.core.base.Effect
typealias Action = com.velvevia.library.core.base.Action
typealias Event = com.velvevia.library.core.base.Action

/** The loading signal's two values under the name some view models send them by. */
object PayWallAction {
    /**
     * These are the Loading objects themselves, so equality checks and when branches on Loading
     * match them.
     */
    val PayWallActionSuccess = com.velvevia.library.core.base.Loading.PayWallActionSuccess
    val PayWallActionError = com.velvevia.library.core.base.Loading.PayWallActionError
}
