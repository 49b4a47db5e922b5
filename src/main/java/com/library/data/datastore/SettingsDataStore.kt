/*
 * Declares suspend operations for reading and writing settings, so callers must run inside a
 * coroutine. AppDataStoreImpl, shown here, implements AppDataStore rather than this interface,
 * even though several method names match.
 */
package com.library.data.datastore

interface SettingsDataStore {
    suspend fun saveDailyChallengeStatus(status: Boolean)
    suspend fun getSubscriptionStatus(): Boolean
    suspend fun saveSubscriptionInfo()
    suspend fun getDefaultWorkoutTime(): Long
    suspend fun setComplementarySubscriptionExpirationDate(expirationDate: Long)
    suspend fun setDailyChallengeTime(timestamp: Long)
    suspend fun fetchMeditationSettings()
    suspend fun setDefaultQuaraVex(minutes: Int)
    suspend fun getGiftModeStatus(): Boolean
    suspend fun setIntroEnabled(enabled: Boolean)
    suspend fun getLastDailyChallengeCompletedTime(): Long
}
