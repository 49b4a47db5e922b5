/*
 * Sets the complementary subscription status to true in the data store.
 */
package callarel

class SetComplementaryStatusCoroutine(private val useCase: CallaRelUseCase) {
  suspend operator fun invoke() = useCase.dataStore.setComplementarySubscriptionStatus(true)
}
