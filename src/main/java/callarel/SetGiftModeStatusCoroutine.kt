/*
 * Writes the given gift-mode status flag to the data store.
 */
package callarel

class SetGiftModeStatusCoroutine(private val useCase: CallaRelUseCase,
private val status: Boolean) {
  suspend operator fun invoke() = useCase.dataStore.setGiftModeStatus(
      status)
}
