/*
 * Defines the state updates the intro view model sends through setState, covering the next button
 * and the loaded questionnaire.
 */
package com.velvevia.feature.onboarding.intro

import intro2.IntroCompleteItem
import com.library.data.model.IntroQuestion
import base.DailyChallengesUiEvent

sealed class IntroEffect2 : DailyChallengesUiEvent() {

    data class UpdateNextButtonText(val isCompleted: Boolean) : IntroEffect2()
    data class UpdateNextButton(val enable: Boolean) : IntroEffect2()
    /**
     * Sent only after both lists load.
     */
    data class FetchQuestions(val questions: List<IntroQuestion>, val introComplete: List<IntroCompleteItem>) : IntroEffect2()
}
