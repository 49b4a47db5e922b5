package com.quararo.train.workout_choose_trainings

import app.train.choose.FetchModulesLambda
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.withContext
import logging.AppLogger

/**
 * Coroutine body of [ChooseTrainingsViewModel.fetchTrainingsByModule].
 */
class FetchTrainingsByModuleContinuation(
    private val viewModel: ChooseTrainingsViewModel,
    private val moduleId: String
) {
    /**
     * Fetches the module list on the use case's IO dispatcher and then collects the
     * [ChooseTrainingsViewModel.searchTrainings] flow for the given [moduleId].
     * Each emission is forwarded to the view as [ScreenState.TrainingsState].
     * An [AppLogger.i] entry is recorded when the fetch throws.
     */
    suspend fun invoke() {
        // If the module fetch throws, the trainings flow is never collected; the error is only
        // logged.
        try {
            viewModel.modules = withContext(viewModel.repository.ioDispatcher) {
                FetchModulesLambda(viewModel.repository).invoke()
            }
            // collectLatest suspends until the flow completes, so this call does not return while
            // the search stays active; a new emission cancels the handling of the one before it.
            viewModel.searchTrainings(moduleId).collectLatest { trainingList ->
                viewModel.setState(ScreenState.TrainingsState(trainingList))
            }
        } catch (exception: Exception) {
            AppLogger.info("Error fetching trainings: $exception")
        }
    }
}
