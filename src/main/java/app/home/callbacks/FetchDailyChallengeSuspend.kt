package app.home.callbacks

import app.model.DailyChallenge
import java.util.Calendar
import java.util.Date

suspend fun FetchTrainingCategoriesContinuation.fetchDailyChallenge(): DailyChallenge? {
    val lastLaunchTime = dataStore.getLastDailyChallengeCompletedTime()
    val completedChallengeId = dataStore.getLastDailyChallengeCompletedId()

    // Point in time one day after lastLaunchTime
    val calendar = Calendar.getInstance()
    calendar.time = Date(lastLaunchTime)
    calendar.add(Calendar.DAY_OF_MONTH, 1)

    // If not a new day, return last completed challenge
    return if (System.currentTimeMillis() >= calendar.timeInMillis || completedChallengeId.isEmpty()) {
        // Find first uncompleted challenge
        dailyChallengeEventDataSource.fetchAll().firstOrNull { !it.isCompleted }
    } else {
        // The stored challenge is flagged completed in memory only; nothing is saved here.
        dailyChallengeDataSource.fetchById(completedChallengeId)?.apply {
            isCompleted = true // Mark existing challenge as completed
        }
    }
}
