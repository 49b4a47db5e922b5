package app.train.navigation

import com.library.data.model.Day

suspend fun fetchNextTrainingDayCoroutine(
    moduleCode: Long,
    useCase: TrainingAudioUseCase
): Day? {
    // The next day id is the day id plus one; the last day has no next day (null).
    val dayId = moduleCode + 1L
    return useCase.dayDataSource.fetchById(dayId)
}
