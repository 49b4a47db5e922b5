package app.train.navigation

class FetchAudioItemSuspend(
    val useCase: TrainingAudioUseCase,
    val workoutId: String
) {
    /**
     * Fetches the day whose training or lesson has the content identifier workoutId.
     */
    suspend operator fun invoke() = useCase.dayDataSource.fetchByTrainingLesson(workoutId)
}
