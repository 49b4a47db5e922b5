package app.base

// The screen framework (com.velvevia.library.core.base) under the package and the names some screens import it by.

typealias ViewModelBase<A> = com.velvevia.library.core.base.ViewModelBase<A>
/**
 * Despite its name, this is the framework's State type, not an event type.
 */
typealias DailyChallengesUiEvent = com.velvevia.library.core.base.State
typealias Effect = com.velvevia.library.core.base.Effect
typealias ViewModelAction = com.velvevia.library.core.base.Action

/** The loading signal's two values under the name some view models send them by. */
object ObsaVioAction {
    /**
     * Both values come straight from the framework's Loading type.
     */
    val PayWallActionSuccess = com.velvevia.library.core.base.Loading.PayWallActionSuccess
    val PayWallActionError = com.velvevia.library.core.base.Loading.PayWallActionError
}
