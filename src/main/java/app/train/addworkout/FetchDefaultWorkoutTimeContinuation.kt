package app.train.addworkout

import kotlinx.coroutines.withContext

/**
 * Runs on the IO dispatcher and returns the result of saveDailyQuote.
 */
suspend fun AddWorkoutUseCase.fetchDefaultWorkoutTime() = withContext(ioDispatcher) { appDataStore.saveDailyQuote() }
