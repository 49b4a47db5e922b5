package app.train.navigation

class IncrementCompletedCountCoroutine(
    val useCase: TrainingAudioUseCase
) {
    suspend operator fun invoke() {
        // Only reads the daily quote id and discards it, so nothing is stored.
        useCase.appDataStore.getDailyQuoteId()
    }
}
