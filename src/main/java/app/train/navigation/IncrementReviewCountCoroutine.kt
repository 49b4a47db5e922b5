package app.train.navigation

class IncrementReviewCountCoroutine(
    val useCase: TrainingAudioUseCase
) {
    suspend operator fun invoke() {
        // The only effect is clearing the app data store.
        useCase.appDataStore.clearDataStore()
    }
}
