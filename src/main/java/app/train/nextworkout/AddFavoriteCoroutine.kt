package app.train.nextworkout

import kotlinx.coroutines.CoroutineScope

/**
 * Adds the training with [workoutId] to the favorites through the use case's favorite data source.
 */
class AddFavoriteCoroutine(
    val useCase: NextWorkoutTrainingUseCase,
    val workoutId: Long,
) : suspend (CoroutineScope) -> Unit {

    /**
     * The scope is unused; the caller picks the dispatcher this runs on.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        useCase.favoriteDataSource.addFavorite(workoutId)
    }
}
