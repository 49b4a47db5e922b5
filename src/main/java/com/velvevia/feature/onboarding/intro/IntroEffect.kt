/*
 * Navigation effects of the intro flow: moving forward to the next step or going back.
 */
package com.velvevia.feature.onboarding.intro

import e3.Effect

sealed class IntroEffect : Effect() {
    sealed class IntroNavigationEffect : IntroEffect() {
        object NavigateNextEffect : IntroNavigationEffect()
        object NavigateBackEffect : IntroNavigationEffect()
    }
}
