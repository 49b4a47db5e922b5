/*
 * Records a challenge's completion in the data store and the event source, or undoes both when the
 * challenge is not completed.
 */
package app.home.callbacks

import app.model.DailyChallenge
import java.util.Date

/** Marks the daily challenge as completed or uncompleted. */
suspend fun FetchTrainingCategoriesContinuation.updateDailyChallenge(
    dailyChallenge: DailyChallenge
) {
    val dailyChallengeId = dailyChallenge.id

    if (dailyChallenge.isCompleted) {
        dataStore.setLastDailyChallengeCompletedId(dailyChallengeId)
        dataStore.setLastDailyChallengeCompletedTime(Date().time)
        dailyChallengeEventDataSource.insertEvent(dailyChallengeId)
        // Returning here keeps the event just inserted from being deleted below.
        return
    }

    dailyChallengeEventDataSource.deleteByChallengeId(dailyChallengeId)
    dataStore.resetLastDailyChallengeCompleted()
}
