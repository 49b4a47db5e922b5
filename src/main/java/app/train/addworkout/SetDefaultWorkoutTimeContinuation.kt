package app.train.addworkout

import kotlinx.coroutines.withContext

suspend fun AddWorkoutUseCase.setDefaultWorkoutTime(time: Long) {
  // Runs on the IO dispatcher and stores the time as the default workout time.
  withContext(ioDispatcher) { appDataStore.setDefaultWorkoutTime(time) }
}
