/*
 * Suspending call that loads a workout by its numeric id from the workout data source.
 */
package app.train.navigation

class FetchWorkoutCoroutine(
    val useCase: TrainingAudioUseCase,
    val id: Long
) {
    suspend operator fun invoke() = useCase.workoutDataSource.fetchWorkoutById(id)
}
