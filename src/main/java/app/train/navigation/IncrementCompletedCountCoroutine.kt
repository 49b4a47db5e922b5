package app.train.navigation

class IncrementCompletedCountCoroutine(
    val useCase: TrainingAudioUseCase
) {
    suspend operator fun invoke() {
        // Adds one to the count of trainings completed with a subscription.
        useCase.appDataStore.incrementTrainingsWithSubscriptionCompletedCount()
    }
}
