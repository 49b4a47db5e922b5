package intro

/**
 * The complementary subscription status is returned as the purchase app id, null when absent.
 */
suspend fun fetchPurchaseAppIdCoroutine(useCase: IntroUseCase): String? =
    useCase.appDataStore.getComplementarySubscriptionStatus()
