package app.ui

import app.model.DailyChallenge

/**
 * The challenge is fixed at construction, so each instance records events for one challenge only.
 * A completed challenge gets an event, an uncompleted one loses its events.
 */
class UpdateDailyChallengeLambda(
    private val useCase: FetchGrowItemsUseCase,
    private val challenge: DailyChallenge
) {
    suspend operator fun invoke() {
        if (challenge.isCompleted) {
            useCase.dailyChallengeEventDataSource.insertEvent(challenge.id)
        } else {
            useCase.dailyChallengeEventDataSource.deleteByChallengeId(challenge.id)
        }
    }
}
