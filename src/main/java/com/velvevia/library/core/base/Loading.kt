package com.velvevia.library.core.base

/**
 * The loading signal a view model posts with [ViewModelBase.sendAction]: Success shows the loading
 * indicator (posted when work starts), Error hides it (posted when the work ends).
 */
sealed class Loading {
    /**
     * The flow skips a value equal to the current one, so two Success posts in a row emit once.
     */
    object PayWallActionSuccess : Loading()
    object PayWallActionError : Loading()
}
