package app.train.navigation

class FetchAudioItemSuspend(
    val useCase: TrainingAudioUseCase,
    val workoutId: String
) {
    /**
     * Deletes the day entries whose category id equals workoutId.
     */
    suspend operator fun invoke() = useCase.dayDataSource.deleteByCategoryId(workoutId)
}
