/*
 * Reads the subscription status from the use case's data store on each call.
 */
package train.search

class SubscriptionActiveCheck(val useCase: SearchTrainingUseCase) {

    suspend operator fun invoke() = appDataStore.getSubscriptionStatus()

    private val appDataStore get() = useCase.dataStore

}
