package callarel

class ComplementaryExpirationDateCoroutine(private val useCase: CallaRelUseCase) {
  /**
   * Reads the stored complementary-subscription expiration date (-1 when none) from the data store.
   */
  suspend operator fun invoke() = useCase.dataStore.getComplementarySubscriptionExpirationDate()
}
