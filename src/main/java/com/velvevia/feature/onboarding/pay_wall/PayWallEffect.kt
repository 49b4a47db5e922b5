/*
 * Defines the two one-off signals the pay wall screen can receive: showing an error and dismissing
 * itself.
 */
package com.velvevia.feature.onboarding.pay_wall

import com.velvevia.library.core.base.Effect

sealed class PayWallEffect : Effect() {
    sealed class ShowErrorEffect : PayWallEffect() {
        object ShowErrorEffectImpl : ShowErrorEffect()
    }

    sealed class DismissEffect : PayWallEffect() {
        object DismissEffectImpl : DismissEffect()
    }
}
