package callarel

class FetchPurchaseAppIdCoroutine(private val useCase: CallaRelUseCase) {
  /**
   * Reads the purchase app user id from the data store.
   */
  suspend operator fun invoke() = useCase.dataStore.getPurchaseAppId()
}
