package app.train.addworkout

import kotlinx.coroutines.withContext

/**
 * Runs on the IO dispatcher and returns the stored default workout time (-1 when none is stored).
 */
suspend fun AddWorkoutUseCase.fetchDefaultWorkoutTime() = withContext(ioDispatcher) { appDataStore.getDefaultWorkoutTime() }
