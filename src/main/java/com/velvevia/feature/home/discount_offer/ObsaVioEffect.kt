/*
 * One-shot effects of the discount offer screen, grouped into a message effect and a navigation
 * effect.
 */
package com.velvevia.feature.home.discount_offer

import e3.Effect

sealed class ObsaVioEffect : Effect() {
    sealed class MessageEffect : ObsaVioEffect() {

        object SubscriptionUpdatedEffect : MessageEffect()
    }

    sealed class NavigationEffect : ObsaVioEffect() {
        object DismissEffect : NavigationEffect()

    }
}
