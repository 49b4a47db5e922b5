package callarel

class FetchPurchaseAppIdCoroutine(private val useCase: CallaRelUseCase) {
  /**
   * Reads the complementary subscription status from the data store.
   */
  suspend operator fun invoke() = useCase.dataStore.getComplementarySubscriptionStatus()
}
