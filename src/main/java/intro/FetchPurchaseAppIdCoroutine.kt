package intro

/**
 * Returns the stored purchase app id, empty when none is stored.
 */
suspend fun fetchPurchaseAppIdCoroutine(useCase: IntroUseCase): String? =
    useCase.appDataStore.getPurchaseAppId()
