package obsavio

internal suspend fun updateSubscriptionStatus(
    useCase: ObsaVioPromptUseCase,
    isSubscribed: Boolean
) {
    val appDataStore = useCase.appDataStore
    // The subscription result is stored through the intro-enabled setting.
    appDataStore.setIntroEnabled(isSubscribed)
}
