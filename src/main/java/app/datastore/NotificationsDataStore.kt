package app.datastore

/**
 * The reminder settings: meditation and daily-challenge reminders and the current brain fact.
 * Times are null and switches false until first stored.
 */
interface NotificationsDataStore {
    // The store's own operations: the meditation reminder's time (timestamp) and switch (enabled),
    // the daily-challenge reminder's time and switch (flag), the brain fact id (count) and the
    // challenge description (setting).
    suspend fun storeTimestamp(value: Long)
    suspend fun loadTimestamp(): Long?
    suspend fun loadEnabled(): Boolean
    suspend fun storeEnabled(value: Boolean)
    suspend fun loadFlag(): Boolean
    suspend fun loadTime(): Long?
    suspend fun storeFlag(value: Boolean)
    suspend fun loadCount(): Int
    suspend fun loadSetting(): String?
    suspend fun storeTime(value: Long)
    suspend fun storeCount(value: Int)
    /**
     * The description has no store or short-name pair; it is read back through loadSetting.
     */
    suspend fun setDailyChallengeDescription(description: String)

    // The same operations under the names the app calls them by.
    suspend fun getMeditationTime(): Long? = loadTimestamp()
    /**
     * Each default forwards to one operation above. An implementation overriding a short name must
     * keep it in step with that operation.
     */
    suspend fun setMeditationTime(time: Long) = storeTimestamp(time)
    suspend fun getMeditationStatus(): Boolean = loadEnabled()
    suspend fun saveMeditationStatus(status: Boolean) = storeEnabled(status)
    suspend fun getDailyChallengeTime(): Long? = loadTime()
    suspend fun setDailyChallengeTime(time: Long) = storeTime(time)
    suspend fun getDailyChallengeStatus(): Boolean = loadFlag()
    suspend fun saveDailyChallengeStatus(status: Boolean) = storeFlag(status)
    suspend fun getDailyChallengeDescription(): String? = loadSetting()
    suspend fun getCurrentBrainFactId(): Int = loadCount()
    suspend fun setCurrentBrainFactId(id: Int) = storeCount(id)
}
