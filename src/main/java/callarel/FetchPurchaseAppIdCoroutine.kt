package callarel

class FetchPurchaseAppIdCoroutine(private val useCase: CallaRelUseCase) {
  /**
   * Reads the stored purchase app id from the data store.
   */
  suspend operator fun invoke() = useCase.dataStore.getPurchaseAppId()
}
