/*
 * Screen effects; FetchMeditationStreak delivers the fetched streak as a day count.
 */
package com.quararo.train.self_guided_complete

import com.velvevia.library.core.base.Effect

sealed class SelfGuidedEvent : Effect() {
    data class FetchMeditationStreak(

        val streak: Int,
    ) : SelfGuidedEvent()

}
