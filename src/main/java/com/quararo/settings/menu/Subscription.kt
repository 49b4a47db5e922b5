/*
 * Defines subscription effects: a status holding a string resource that the settings screen shows
 * in a snackbar, plus two data-free actions.
 */
package com.quararo.settings.menu

import androidx.annotation.StringRes
import base.Effect

sealed class Subscription : Effect() {

    data class SubscriptionStatus(@param:StringRes val message: Int) : Subscription()

    sealed class SubscriptionAction : Subscription() {

        object SubscriptionActionOne : SubscriptionAction()

        object SubscriptionActionTwo : SubscriptionAction()

    }
}
