package app.train.addworkout

import kotlinx.coroutines.withContext

/**
 * Runs on the IO dispatcher and returns the default workout time (-1 when none).
 */
suspend fun AddWorkoutUseCase.fetchDefaultWorkoutTime() = withContext(ioDispatcher) { appDataStore.getDefaultWorkoutTime() }
