/*
 * Reads the stored subscription status flag from the data store.
 */
package callarel

class SubscriptionActiveCoroutine(private val useCase: CallaRelUseCase) {
  suspend operator fun invoke() = useCase.dataStore.getSubscriptionStatus()
}
