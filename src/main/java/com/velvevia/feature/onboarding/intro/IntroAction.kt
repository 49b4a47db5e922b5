package com.velvevia.feature.onboarding.intro

import base.ViewAction

/**
 * UI intents handled by IntroViewModel; each variant maps to one branch of onAction.
 */
sealed class IntroAction : ViewAction() {
    data class AnswerSelected(val question: String, val answer: String) : IntroAction()
    object RequestQuestions : IntroAction()
    object Finish : IntroAction()
    object VerifyNextPage : IntroAction()

    /**
     * The time value is passed unchanged to the use case.
     */
    data class SaveMeditationNotificationSettings(val time: Long) : IntroAction()
    data class TrackAnalyticEvent(val name: String) : IntroAction()
    data class SetNextButtonEnabled(val enable: Boolean) : IntroAction()
    data class SetNextButtonCompleted(val isCompleted: Boolean) : IntroAction()
}
