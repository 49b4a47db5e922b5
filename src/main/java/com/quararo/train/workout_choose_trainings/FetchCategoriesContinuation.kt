package com.quararo.train.workout_choose_trainings

import app.train.choose.FetchCategoriesLambda
import kotlinx.coroutines.withContext
import logging.AppLogger

/**
 * Coroutine body of [ChooseTrainingsViewModel.fetchCategories].
 */
class FetchCategoriesContinuation(
    private val viewModel: ChooseTrainingsViewModel
) {
    /**
     * Fetches the category list on the use case's IO dispatcher and emits it as
     * [ScreenState.CategoriesState].  An [AppLogger.i] entry is recorded when the
     * fetch throws.
     */
    suspend fun invoke() {
        // Any failure is only logged, so trainingItems keeps its earlier value and no state is
        // emitted.
        try {
            // The fetch runs on the IO dispatcher and the assignment and emit happen back on the
            // caller's context.
            viewModel.trainingItems = withContext(viewModel.repository.ioDispatcher) {
                FetchCategoriesLambda(viewModel.repository).invoke()
            }
            viewModel.setState(ScreenState.CategoriesState(viewModel.trainingItems))
        } catch (exception: Exception) {
            AppLogger.info("Error fetching categories: $exception")
        }
    }
}
