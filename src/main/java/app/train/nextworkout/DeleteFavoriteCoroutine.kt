package app.train.nextworkout

import kotlinx.coroutines.CoroutineScope

/**
 * Removes the training with [workoutId] from the favorites through the use case's favorite data source.
 */
class DeleteFavoriteCoroutine(
    val useCase: NextWorkoutTrainingUseCase,
    val workoutId: Long,
) : suspend (CoroutineScope) -> Unit {

    /**
     * The scope is unused; the caller picks the dispatcher this runs on.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        useCase.favoriteDataSource.removeFavorite(workoutId)
    }
}
