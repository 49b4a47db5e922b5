/*
 * Turns each IntroAction into work: loading the questionnaire, tracking answers and events, saving
 * a notification time, updating the next button, and navigating. Repository reads and the
 * intro-disable write run on the use case's ioDispatcher inside viewModelScope. Their results come
 * back as IntroEffect2 state or as navigation effects.
 */
package com.velvevia.feature.onboarding.intro

import androidx.lifecycle.viewModelScope
import app.analytics.AnalyticsTracker
import base.ViewModelBase
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.AppLogger
import intro.IntroUseCase
import intro.saveMeditationNotificationCoroutine
import intro.trackUserPropertiesCoroutine

class IntroViewModel(
    internal val repository: IntroUseCase,
    internal val analyticsManager: AnalyticsTracker,
) : ViewModelBase<IntroAction>() {

    override fun handleAction(action: IntroAction) {
        when (action) {
            is IntroAction.AnswerSelected -> {
                viewModelScope.launch {
                    trackUserPropertiesCoroutine(action.question, action.answer)
                }
            }
            IntroAction.RequestQuestions -> {
                viewModelScope.launch {
                    try {
                        // The two fetches run one after the other, not in parallel. If either
                        // throws, setState is skipped, so the view never receives half a result.
                        val questions = withContext(repository.ioDispatcher) {
                            repository.getQuestions()
                        }
                        val introComplete = withContext(repository.ioDispatcher) {
                            repository.getIntroComplete()
                        }
                        setState(IntroEffect2.FetchQuestions(questions, introComplete))
                    } catch (e: Exception) {
                        // On failure this log line is the only outcome, and no effect reaches the
                        // view.
                        AppLogger.info("Error fetching intro questionnaire")
                    }
                }
            }

            IntroAction.VerifyNextPage -> {
                viewModelScope.launch {
                    // Navigation waits for this write to return. Nothing here catches an exception
                    // from it, so a failed write also skips the navigation.
                    withContext(repository.ioDispatcher) {
                        repository.disableIntro()
                    }
                    navigate(IntroEffect.IntroNavigationEffect.NavigateNextEffect)
                }
            }
            is IntroAction.TrackAnalyticEvent -> {
                analyticsManager.trackEvent(action.name, null)
            }
            is IntroAction.SetNextButtonEnabled -> {
                // Button updates go straight to setState, with no coroutine or repository work.
                setState(IntroEffect2.UpdateNextButton(action.enable))
            }
            is IntroAction.SetNextButtonCompleted -> {
                setState(IntroEffect2.UpdateNextButtonText(action.isCompleted))
            }
            is IntroAction.SaveMeditationNotificationSettings -> {
                viewModelScope.launch {
                    saveMeditationNotificationCoroutine(action.time)
                }
            }
            IntroAction.Finish -> {
                // Unlike VerifyNextPage, this goes back without disabling the intro.
                navigate(IntroEffect.IntroNavigationEffect.NavigateBackEffect)
            }
        }
    }

}
