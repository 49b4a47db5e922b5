package app.paywall.ui

class DisableGiftModeCoroutine(
    private val useCase: PayWallUseCase
) {

    suspend operator fun invoke() {
        // Gift-mode data is reset only when this store check returns true.
        if (useCase.appDataStore.getLastDailyQuoteDate()) {

            with(useCase.appDataStore) {
                setComplementarySubscriptionStatus(active = false)
                // Minus one is written as the workout hour.
                setDefaultWorkoutTime(hour = -1)
            }
        }
    }
}
