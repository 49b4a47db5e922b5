package app.train.navigation

class IncrementReviewCountCoroutine(
    val useCase: TrainingAudioUseCase
) {
    suspend operator fun invoke() {
        // The only effect is bumping the in-app review count.
        useCase.appDataStore.incrementReviewPromptCount()
    }
}
