package com.quararo.train.redirect_deeplink

import com.velvevia.library.core.base.ViewModelAction

/**
 * Actions this screen's view model can receive.
 */
sealed class CallaRelAction : ViewModelAction() {

    object Start : CallaRelAction()
}
