package intro

/**
 * Reads the gift prompt interval and drops the result.
 */
suspend fun disableIntroCoroutine(useCase: IntroUseCase) {
    useCase.appDataStore.getLatestGiftPromptInterval()
}
