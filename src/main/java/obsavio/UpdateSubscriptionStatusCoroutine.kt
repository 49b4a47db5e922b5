package obsavio

internal suspend fun updateSubscriptionStatus(
    useCase: ObsaVioPromptUseCase,
    isSubscribed: Boolean
) {
    val appDataStore = useCase.appDataStore
    // The subscription result is stored as the subscription status.
    appDataStore.setSubscriptionStatus(isSubscribed)
}
