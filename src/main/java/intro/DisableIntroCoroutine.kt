package intro

/**
 * Stores the intro as finished, so the next start opens on home.
 */
suspend fun disableIntroCoroutine(useCase: IntroUseCase) {
    useCase.appDataStore.setIntroEnabled(false)
}
