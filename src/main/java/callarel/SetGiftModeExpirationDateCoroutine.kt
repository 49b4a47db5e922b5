package callarel

class SetGiftModeExpirationDateCoroutine(
    private val useCase: CallaRelUseCase,
    private val expirationDate: Long
) {
    /**
     * Stores expirationDate as the gift-mode expiration date.
     */
    suspend operator fun invoke() =
        useCase.dataStore.setGiftModeExpirationDate(expirationDate = expirationDate)
}
