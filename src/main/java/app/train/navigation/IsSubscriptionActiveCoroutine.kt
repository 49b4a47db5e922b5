/*
 * Suspending call that returns the subscription status stored in the app data store.
 */
package app.train.navigation

class IsSubscriptionActiveCoroutine(val useCase: TrainingAudioUseCase) {
    suspend operator fun invoke() = useCase.appDataStore.getSubscriptionStatus()
}
