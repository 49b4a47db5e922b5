package app.train.navigation

import com.library.data.model.Day

suspend fun fetchNextTrainingDayCoroutine(
    moduleCode: Long,
    useCase: TrainingAudioUseCase
): Day? {
    // The next day id is the module code plus one; a module lookup is the fallback when no day
    // matches.
    val dayId = moduleCode + 1L
    return useCase.dayDataSource.fetchById(dayId)
        ?: useCase.dayDataSource.fetchByModuleId(dayId)
}
