/*
 * Lists the redirect screen's actions, and Start is the only one.
 */
package com.quararo.train.redirect_deeplink

import com.velvevia.library.core.base.Action

sealed class CallaRelAction : Action() {

    object Start : CallaRelAction()
}
