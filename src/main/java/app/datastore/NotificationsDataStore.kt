package app.datastore

/**
 * The reminder settings: meditation and daily-challenge reminders and the current brain fact.
 * Times are null and switches false until first stored.
 */
interface NotificationsDataStore {
    suspend fun getMeditationTime(): Long?
    suspend fun setMeditationTime(time: Long)
    suspend fun getMeditationStatus(): Boolean
    suspend fun saveMeditationStatus(status: Boolean)
    suspend fun getDailyChallengeTime(): Long?
    suspend fun setDailyChallengeTime(time: Long)
    suspend fun getDailyChallengeStatus(): Boolean
    suspend fun saveDailyChallengeStatus(status: Boolean)
    suspend fun getDailyChallengeDescription(): String?
    suspend fun setDailyChallengeDescription(description: String)
    suspend fun getCurrentBrainFactId(): Int
    suspend fun setCurrentBrainFactId(id: Int)
}
