/*
 * Loads the day for a training lesson id and adjusts its subscription requirement to the stored
 * subscription status.
 */
package callarel

import com.library.data.model.Day

class FetchRedirectTrainingCoroutine(
    private val useCase: CallaRelUseCase,
    private val trainingId: String
) {
    suspend operator fun invoke(): Day? {
        val isSubscriptionActive = useCase.dataStore.getSubscriptionStatus()
        val category = useCase.dayDataSource.fetchByTrainingLesson(trainingId)
        // A missing day yields null; with an active subscription, requiresSubscription becomes
        // false.
        return category?.copy(
            requiresSubscription = category.requiresSubscription && !isSubscriptionActive,
        )
    }
}
