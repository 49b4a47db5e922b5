package app.paywall.ui

class DisableGiftModeCoroutine(
    private val useCase: PayWallUseCase
) {

    suspend operator fun invoke() {
        // Gift-mode data is reset only when gift mode is on.
        if (useCase.appDataStore.getGiftModeStatus()) {

            with(useCase.appDataStore) {
                setGiftModeStatus(false)
                // Minus one is written as "no expiration date".
                setGiftModeExpirationDate(-1)
            }
        }
    }
}
