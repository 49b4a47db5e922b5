package app.paywall.ui

class UpdateSubscriptionStatusCoroutine(
    private val useCase: PayWallUseCase,
    private val subscribed: Boolean
) {

    suspend operator fun invoke() {
        useCase.appDataStore.setSubscriptionStatus(subscribed)
    }
}
