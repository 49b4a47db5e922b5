package app.train.navigation

class IncrementReviewCountCoroutine(
    val useCase: TrainingAudioUseCase
) {
    suspend operator fun invoke() {
        // Adds one to the count the in-app review check reads (it stops counting past 75).
        useCase.appDataStore.incrementAppOpenCount()
    }
}
