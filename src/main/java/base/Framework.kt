package base

// The screen framework (com.velvevia.library.core.base) under the package and the names many screens import it by.

typealias ViewModelBase<A> = com.velvevia.library.core.base.ViewModelBase<A>
typealias BaseViewModel<A> = com.velvevia.library.core.base.ViewModelBase<A>
typealias BaseFragment = com.velvevia.library.core.base.BaseFragment
typealias State = com.velvevia.library.core.base.State
/**
 * Letter case decides the type: UIEvent names State, while UiEvent names Action. Each alias is the
 * same type as its target, so it adds no type checking.
 */
typealias DailyChallengesUiEvent = com.velvevia.library.core.base.State
typealias UIEvent = com.velvevia.library.core.base.State
typealias Effect = com.velvevia.library.core.base.Effect
typealias Action = com.velvevia.library.core.base.Action
typealias ViewModelAction = com.velvevia.library.core.base.Action
typealias ViewAction = com.velvevia.library.core.base.Action
typealias UiEvent = com.velvevia.library.core.base.Action
typealias UiAction = com.velvevia.library.core.base.Action
typealias Event = com.velvevia.library.core.base.Action
typealias ViewModelEvent = com.velvevia.library.core.base.Action

/** The loading signal's two values under the name some view models send them by. */
object DiscountOfferAction {
    /**
     * These are the framework's own Loading values, so comparing against them matches Loading
     * directly.
     */
    val PayWallActionSuccess = com.velvevia.library.core.base.Loading.PayWallActionSuccess
    val PayWallActionError = com.velvevia.library.core.base.Loading.PayWallActionError
}
