/*
 * Loads and saves the self-guided timer default through QuaraVexUseCase, running each repository
 * call on its ioDispatcher inside viewModelScope. A load emits one SelfGuidedTrainings effect with
 * the default time and the trainings, and a save emits Saved. Failures are logged and emit
 * nothing.
 */
package com.quararo.settings.self_guided_timer

import androidx.lifecycle.viewModelScope
import app.base.ViewModelBase
import quaravex.QuaraVexUseCase
import logging.AppLogger
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class QuaraVexViewModel(
    private val repository: QuaraVexUseCase
) : ViewModelBase<QuaraVexAction>() {

    /**
     * Handles an action sent from the View.
     *
     * @param action  The action sent from the View.
     */
    override fun onAction(action: QuaraVexAction) {
        when (action) {
            is QuaraVexAction.Load -> viewModelScope.launch { fetchQuaraVexDefaultTime() }
            is QuaraVexAction.SaveQuaraVexDefaultTime -> viewModelScope.launch { saveDefaultQuaraVex(action.minutes) }
        }
    }

    private suspend fun fetchQuaraVexDefaultTime() {
        try {
            // The two loads run one after the other; if either throws, no effect is emitted, so
            // the screen receives nothing for that Load.
            val defaultTime = withContext(repository.ioDispatcher) { repository.loadDefaultTime() }
            val trainings = withContext(repository.ioDispatcher) { repository.loadTrainings() }

            emit(QuaraVexEffect.SelfGuidedTrainings(defaultTime, trainings))
        } catch (e: Exception) {
            AppLogger.info("Error fetching default self-guided timer")
        }
    }

    private suspend fun saveDefaultQuaraVex(minutes: Int) {
        try {
            withContext(repository.ioDispatcher) {
                repository.saveDefaultTime(minutes)
            }
            // Saved is sent only after saveDefaultTime returns without throwing.
            emit(QuaraVexEffect.Saved)
        } catch (e: Exception) {
            AppLogger.info("Error saving default self-guided timer")
        }
    }

    /** Another name of sendEffect. */
    private fun emit(effect: QuaraVexEffect) = sendEffect(effect)
}
