package app.paywall.ui

class UpdateSubscriptionStatusCoroutine(
    private val useCase: PayWallUseCase,
    private val subscribed: Boolean
) {

    suspend operator fun invoke() {
        // The intro flag is set to the subscribed value.
        useCase.appDataStore.setIntroEnabled(enabled = subscribed)
    }
}
