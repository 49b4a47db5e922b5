package obsavio

internal suspend fun disableGiftMode(useCase: ObsaVioPromptUseCase) {
    val appDataStore = useCase.appDataStore
    val dataStoreField = appDataStore.getLastDailyQuoteDate()
    // Nothing is changed unless the stored flag is true.
    if (!dataStoreField) return
    appDataStore.setComplementarySubscriptionStatus(false)
    // -1 is written as the default workout time when the flag was set.
    appDataStore.setDefaultWorkoutTime(-1L)
}
