package app.train.nextworkout

import kotlinx.coroutines.CoroutineScope

/**
 * Loads the events of the workout with [workoutId] and returns the data source's result.
 */
class FetchWorkoutEventsCoroutine(
    val useCase: NextWorkoutTrainingUseCase,
    val workoutId: Long,
) : suspend (CoroutineScope) -> Any? {

    /**
     * The scope is unused; the result is returned untyped, so callers must cast it.
     */
    override suspend fun invoke(scope: CoroutineScope): Any? =
        useCase.workoutEventDataSource.fetchByWorkoutId(workoutId)
}
