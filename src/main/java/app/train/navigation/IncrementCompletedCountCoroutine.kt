package app.train.navigation

class IncrementCompletedCountCoroutine(
    val useCase: TrainingAudioUseCase
) {
    suspend operator fun invoke() {
        // Bumps the count of trainings completed with a subscription.
        useCase.appDataStore.incrementTrainingsWithSubscriptionCompletedCount()
    }
}
