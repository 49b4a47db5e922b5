package callarel

class GiftModeExpirationDateCoroutine(private val useCase: CallaRelUseCase) {
  /**
   * Reads the stored gift-mode expiration date (-1 when none) from the data store.
   */
  suspend operator fun invoke() = useCase.dataStore.getGiftModeExpirationDate()
}
