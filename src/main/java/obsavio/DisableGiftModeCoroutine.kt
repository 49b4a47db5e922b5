package obsavio

internal suspend fun disableGiftMode(useCase: ObsaVioPromptUseCase) {
    val appDataStore = useCase.appDataStore
    val dataStoreField = appDataStore.getGiftModeStatus()
    // Nothing is changed unless the stored flag is true.
    if (!dataStoreField) return
    appDataStore.setGiftModeStatus(false)
    // -1 is written as the gift-mode expiration date when the flag was set.
    appDataStore.setGiftModeExpirationDate(-1L)
}
