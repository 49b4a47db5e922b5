package app.datastore

import kotlinx.coroutines.flow.Flow

/**
 * Preference-backed app settings. Getters return flows that re-emit on every store change;
 * nullable getters emit null when the key was never written.
 */
interface AppDataStore {
    suspend fun setUserLanguage(language: String)
    suspend fun setIntroEnabled(enabled: Boolean)
    suspend fun isSubscriptionActive(): Flow<Boolean>
    
    /**
     * Null means no challenge has been recorded as completed.
     */
    suspend fun getLastDailyChallengeCompletedId(): Flow<String?>
    suspend fun getDefaultWorkoutTime(): Flow<Long?>
    suspend fun resetLastDailyChallengeCompleted()
    suspend fun setGiftModeStatus(enabled: Boolean)
    suspend fun setGiftModeExpirationDate(expirationDate: Long)
    suspend fun getGiftModeExpirationDate(): Flow<Long?>
    suspend fun getComplementarySubscriptionStatus(): Flow<Boolean?>
    suspend fun setDefaultQuaraVex(minutes: Int)
    suspend fun setDefaultWorkoutTime(time: Long)
    suspend fun setComplementarySubscriptionStatus(enabled: Boolean)
    suspend fun setLastDailyChallengeCompletedTime(time: Long)
    /**
     * Non-null, so an absent value must be mapped to a default by the implementation.
     */
    suspend fun getLatestGiftPromptInterval(): Flow<Int>
    suspend fun setLatestGiftPromptInterval(interval: Int)
    suspend fun setLastDailyQuoteDate(date: Long)
    suspend fun getLastDailyQuoteDate(): Flow<Long>
    
    /**
     * Daily Quote IDs and tracking
     */
    suspend fun setDailyQuoteId(id: Int)
    /**
     * Non-null, so an unset quote ID must be mapped to a default by the implementation.
     */
    suspend fun getDailyQuoteId(): Flow<Int>

    /**
     * Subscription Status
     */
    suspend fun getSubscriptionStatus(): Flow<Boolean>

    suspend fun setLastDailyChallengeCompletedId(id: String)
    suspend fun getSubscriptionExpiration(): Flow<Long?>
    suspend fun getDefaultQuaraVex(): Flow<Int?>
    suspend fun setComplementarySubscriptionExpirationDate(expirationDate: Long)
    /**
     * Nullable form; isGiftModeEnabled instead reports an unset key as false.
     */
    suspend fun getGiftModeStatus(): Flow<Boolean?>
    suspend fun getLastDailyChallengeCompletedTime(): Flow<Long?>
    suspend fun clearDataStore()
    /**
     * Never null: an unset key reads as false.
     */
    suspend fun isGiftModeEnabled(): Flow<Boolean>
    /**
     * Never null: an unset key reads as true.
     */
    suspend fun isIntroEnabled(): Flow<Boolean>
    suspend fun getUserLanguage(): Flow<String?>
    suspend fun getComplementarySubscriptionExpirationDate(): Flow<Long?>
    suspend fun clearGiftMode()
    suspend fun clearComplementarySubscription()
    suspend fun clearDailyQuote()
    suspend fun clearUserLanguage()
    suspend fun resetDefaultWorkoutTime()
    suspend fun resetDefaultQuaraVex()
    suspend fun resetLatestGiftPromptInterval()
    /**
     * Returns a single value rather than a flow, so the result is not updated when the stored
     * expiration later changes.
     */
    suspend fun isGiftModeExpired(): Boolean
    suspend fun isComplementarySubscriptionExpired(): Boolean
    suspend fun hasCompletedDailyChallengeToday(): Boolean
}
