/*
 * Declares the suspend contract for the app's stored settings: language and intro flag, paid,
 * complementary and gift-mode subscription state with expiration dates, daily challenge and daily
 * quote tracking, default workout values, and counters and on/off flags for prompts and reviews.
 * Every member suspends, so callers must run inside a coroutine. Values are written through the
 * set, increment, disable and save members, and cleared or reset through the matching clear, reset
 * and clearDataStore members.
 */
package app.datastore

/**
 * Preference-backed app settings. Getters return the value stored now; nullable getters return
 * null when the key was never written.
 */
interface AppDataStore {
    suspend fun setUserLanguage(language: String)
    suspend fun setIntroEnabled(enabled: Boolean)
    suspend fun isSubscriptionActive(): Boolean
    
    /**
     * An empty string means no challenge has been recorded as completed.
     */
    suspend fun getLastDailyChallengeCompletedId(): String
    suspend fun getDefaultWorkoutTime(): Long
    suspend fun resetLastDailyChallengeCompleted()
    suspend fun setGiftModeStatus(enabled: Boolean)
    /**
     * The date is a bare Long with no unit fixed by the interface, so writers and
     * isGiftModeExpired must agree on one.
     */
    suspend fun setGiftModeExpirationDate(expirationDate: Long)
    suspend fun getGiftModeExpirationDate(): Long
    suspend fun getComplementarySubscriptionStatus(): Boolean
    /**
     * Takes minutes as an Int, while setDefaultWorkoutTime takes a Long with no stated unit, so
     * the two defaults are not interchangeable.
     */
    suspend fun setDefaultQuaraVex(minutes: Int)
    suspend fun setDefaultWorkoutTime(time: Long)
    suspend fun setComplementarySubscriptionStatus(enabled: Boolean)
    suspend fun setLastDailyChallengeCompletedTime(time: Long)
    suspend fun getLatestGiftPromptInterval(): Int
    suspend fun setLatestGiftPromptInterval(interval: Int)
    suspend fun setLastDailyQuoteDate(date: Long)
    suspend fun getLastDailyQuoteDate(): Long?
    
    /**
     * Daily Quote IDs and tracking
     */
    suspend fun setDailyQuoteId(id: Int)
    suspend fun getDailyQuoteId(): Int

    /**
     * Subscription Status
     */
    suspend fun getSubscriptionStatus(): Boolean

    suspend fun setLastDailyChallengeCompletedId(id: String)
    suspend fun getDefaultQuaraVex(): Int
    /**
     * As with the gift-mode date, the Long's unit must match what
     * isComplementarySubscriptionExpired compares it against.
     */
    suspend fun setComplementarySubscriptionExpirationDate(expirationDate: Long)
    /**
     * An unset key reads as false, like isGiftModeEnabled.
     */
    suspend fun getGiftModeStatus(): Boolean
    suspend fun getLastDailyChallengeCompletedTime(): Long
    suspend fun clearDataStore()
    suspend fun isGiftModeEnabled(): Boolean
    suspend fun isIntroEnabled(): Boolean
    suspend fun getUserLanguage(): String
    suspend fun getComplementarySubscriptionExpirationDate(): Long
    suspend fun clearGiftMode()
    suspend fun clearComplementarySubscription()
    suspend fun clearDailyQuote()
    suspend fun clearUserLanguage()
    suspend fun resetDefaultWorkoutTime()
    suspend fun resetDefaultQuaraVex()
    suspend fun resetLatestGiftPromptInterval()
    /**
     * Reads the stored expiration once, so the result is not updated when it later changes.
     */
    suspend fun isGiftModeExpired(): Boolean
    suspend fun isComplementarySubscriptionExpired(): Boolean
    suspend fun hasCompletedDailyChallengeToday(): Boolean

    /**
     * The interface also declares getSubscriptionStatus and isSubscriptionActive; which of them
     * reads the value written here is decided by the implementation.
     */
    suspend fun setSubscriptionStatus(subscribed: Boolean)
    suspend fun getPurchaseAppId(): String
    suspend fun setPurchaseAppId(appId: String)
    /**
     * Returns nothing, so a caller that needs the new count must call getAppOpenCount afterwards.
     */
    suspend fun incrementAppOpenCount()
    suspend fun getAppOpenCount(): Int
    suspend fun incrementSessionCount()
    suspend fun incrementReviewPromptCount()
    suspend fun getReviewPromptCount(): Int
    suspend fun getSkipInAppReviewCount(): Int
    suspend fun setSkipInAppReviewCount(count: Int)
    suspend fun getTrainingsWithSubscriptionCompletedCount(): Int
    suspend fun incrementTrainingsWithSubscriptionCompletedCount()
    suspend fun getObsaVioPromptCount(): Int
    suspend fun increaseObsaVioPromptCount()
    /**
     * Each prompt flag here has a reader and a disable member but no enable member, so this
     * interface offers no direct way to turn one back on.
     */
    suspend fun isObsaVioEnabled(): Boolean
    suspend fun disableObsaVio()
    suspend fun isDailyChallengeCompletedPromptEnabled(): Boolean
    suspend fun disableDailyChallengeCompletedPrompt()
    suspend fun isDailyChallengeReminderPromptEnabled(): Boolean
    suspend fun disableDailyChallengeReminderPrompt()
    suspend fun isMeditationReminderPromptEnabled(): Boolean
    suspend fun disableMeditationReminderPrompt()
    suspend fun saveDailyChallenge()
    suspend fun isDailyChallengeSaved(): Boolean
    suspend fun saveUserPreferences()
    suspend fun isUserPreferencesSaved(): Boolean
    /**
     * This flag is declared apart from the completed id, completed time and
     * hasCompletedDailyChallengeToday, and the interface does not tie them together.
     */
    suspend fun isDailyChallengeCompleted(): Boolean
    suspend fun setDailyChallengeCompleted(completed: Boolean)
}
