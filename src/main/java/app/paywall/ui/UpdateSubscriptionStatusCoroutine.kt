package app.paywall.ui

class UpdateSubscriptionStatusCoroutine(
    private val useCase: PayWallUseCase,
    private val subscribed: Boolean
) {

    suspend operator fun invoke() {
        // The subscription status is set to the subscribed value.
        useCase.appDataStore.setSubscriptionStatus(subscribed)
    }
}
