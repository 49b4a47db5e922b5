package callarel

class SetGiftModeExpirationDateCoroutine(
    private val useCase: CallaRelUseCase,
    private val expirationDate: Long
) {
    /**
     * Stores the given gift-mode expirationDate.
     */
    suspend operator fun invoke() =
        useCase.dataStore.setGiftModeExpirationDate(expirationDate = expirationDate)
}
