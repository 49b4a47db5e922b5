/*
 * Stores the given date as the complementary-subscription expiration date in the data store.
 */
package callarel

class SetComplementaryExpirationDateCoroutine(
    private val useCase: CallaRelUseCase,
    private val expirationDate: Long
) {
    suspend operator fun invoke() =
        useCase.dataStore.setComplementarySubscriptionExpirationDate(expirationDate = expirationDate)
}
