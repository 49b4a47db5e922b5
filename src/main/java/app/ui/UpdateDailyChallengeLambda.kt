package app.ui

import app.model.DailyChallenge

/**
 * The challenge is fixed at construction, so each instance records events for one challenge only.
 */
class UpdateDailyChallengeLambda(
    private val useCase: FetchGrowItemsUseCase,
    private val challenge: DailyChallenge
) {
    suspend operator fun invoke() {
        useCase.dailyChallengeEventDataSource.insertEvent(challenge.id)
    }
}
