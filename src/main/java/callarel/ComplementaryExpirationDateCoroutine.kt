package callarel

class ComplementaryExpirationDateCoroutine(private val useCase: CallaRelUseCase) {
  /**
   * Reads the stored subscription-active value from the data store.
   */
  suspend operator fun invoke() = useCase.dataStore.getSubscriptionActive()
}
