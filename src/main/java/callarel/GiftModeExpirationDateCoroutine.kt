package callarel

class GiftModeExpirationDateCoroutine(private val useCase: CallaRelUseCase) {
  /**
   * Reads the stored default self-guided timer value from the data store.
   */
  suspend operator fun invoke() = useCase.dataStore.getDefaultQuaraVex()
}
