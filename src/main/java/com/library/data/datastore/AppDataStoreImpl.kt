/*
 * Keeps the app's counters, flags, ids, timestamps and settings in one Preferences DataStore file
 * named app_datastore_key. Each getter takes a single snapshot with data.first() and supplies a
 * default for an absent key, either inline or through a flow type from app.datastore. Each setter
 * writes inside one edit transaction. The flow and action objects receive this instance and read
 * the internal keys and their alias getters, so those must stay visible to them. The increment
 * methods read first and write in a separate edit, and the clear and reset methods remove keys so
 * that later reads fall back to their defaults.
 */
package com.library.data.datastore

import android.content.Context
import android.text.format.DateUtils
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import app.datastore.*
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

/**
 * The app's preferences. Getters whose default the app.datastore flows give (expiry dates -1 when
 * unset, the quote id, the timer) and the newer settings read through those flows; the flows and
 * actions reach the keys below.
 */
class AppDataStoreImpl(private val context: Context) : AppDataStore {

    /**
     * Without the rename, the extension getter and the method below would share one JVM signature
     * and the class would not compile. The delegate builds the store on its first read and returns
     * that same instance after that.
     */
    @get:JvmName("appDataStore") // getDataStore(Context) below has the getter's JVM name
    private val Context.dataStore: DataStore<Preferences> by preferencesDataStore(name = "app_datastore_key")

    /**
     * Each key is built on first use. The quoted string, not the property name, identifies what is
     * on disk, so changing a string makes earlier saved values unreachable; defaultQuaraVex, for
     * example, is stored under a differently worded string.
     */
    private val appOpenCount by lazy { intPreferencesKey("app_open_count") }
    private val reviewPromptCount by lazy { intPreferencesKey("review_prompt_count") }
    private val sessionCount by lazy { intPreferencesKey("session_count") }
    internal val dailyChallengeReminderPrompt by lazy { booleanPreferencesKey("daily_challenge_reminder_prompt") }
    private val dailyChallengeSaved by lazy { booleanPreferencesKey("daily_challenge_saved") }
    private val userPreferencesSaved by lazy { booleanPreferencesKey("user_preferences_saved") }
    private val dailyChallengeCompleted by lazy { booleanPreferencesKey("daily_challenge_completed") }
    internal val lastDailyChallengeCompletedId by lazy { stringPreferencesKey("last_daily_challenge_completed_id") }
    internal val lastDailyChallengeCompletedTime by lazy { longPreferencesKey("last_daily_challenge_completed_time") }
    private val dailyQuoteId by lazy { intPreferencesKey("daily_quote_id") }
    private val lastDailyQuoteDate by lazy { longPreferencesKey("last_daily_quote_date") }
    private val defaultQuaraVex by lazy { intPreferencesKey("default_self_guided_timer") }
    internal val defaultWorkoutTime by lazy { longPreferencesKey("default_workout_time") }
    private val latestGiftPromptInterval by lazy { intPreferencesKey("latest_gift_prompt_interval") }
    internal val dailyChallengeCompletedPrompt by lazy { booleanPreferencesKey("daily_challenge_completed_prompt") }
    private val giftModeStatus by lazy { booleanPreferencesKey("gift_mode_status") }
    internal val giftModeExpirationDate by lazy { longPreferencesKey("gift_mode_expiration_date") }
    private val complementarySubscriptionStatus by lazy { booleanPreferencesKey("complementary_subscription_status") }
    private val complementarySubscriptionExpirationDate by lazy { longPreferencesKey("complementary_subscription_expiration_date") }
    private val userLanguage by lazy { stringPreferencesKey("user_language") }
    internal val obsaVio by lazy { booleanPreferencesKey("discount_offer") }
    internal val obsaVioPromptCount by lazy { intPreferencesKey("discount_offer_prompt_count") }
    internal val subscriptionStatusKey by lazy { booleanPreferencesKey("subscription_status") }
    internal val introEnabledKey by lazy { booleanPreferencesKey("intro_enabled") }
    internal val purchaseAppIdKey by lazy { stringPreferencesKey("purchase_app_id") }
    internal val meditationReminderPrompt by lazy { booleanPreferencesKey("meditation_reminder_prompt") }
    internal val skipInAppReviewCountKey by lazy { intPreferencesKey("skip_in_app_review_count") }
    internal val trainingsWithSubscriptionCompletedCountKey by lazy { intPreferencesKey("trainings_with_subscription_completed_count") }

    // The keys under the names the app.datastore flows and actions read them by.
    internal val complementarySubscriptionKey get() = complementarySubscriptionStatus
    internal val complementarySubscriptionStatusKey get() = complementarySubscriptionStatus
    internal val complementarySubscriptionExpirationKey get() = complementarySubscriptionExpirationDate
    internal val complementarySubscriptionExpirationDateKey get() = complementarySubscriptionExpirationDate
    internal val dailyQuoteIdKey get() = dailyQuoteId
    internal val defaultQuaraVexKey get() = defaultQuaraVex
    internal val defaultWorkoutTimeKey get() = defaultWorkoutTime
    internal val giftModeKey get() = giftModeStatus
    internal val giftModeExpirationKey get() = giftModeExpirationDate
    internal val lastDailyChallengeCompletedIdKey get() = lastDailyChallengeCompletedId
    internal val lastDailyChallengeCompletedTimeKey get() = lastDailyChallengeCompletedTime
    internal val lastDailyQuoteDateKey get() = lastDailyQuoteDate
    internal val latestGiftPromptIntervalKey get() = latestGiftPromptInterval
    internal val meditationReminderPromptKey get() = meditationReminderPrompt
    internal val increaseObsaVioKey get() = obsaVioPromptCount
    internal val trainingsCompletedKey get() = trainingsWithSubscriptionCompletedCountKey
    internal val subscriptionActiveKey get() = subscriptionStatusKey
    /**
     * These three return the same key objects as purchaseAppIdKey, latestGiftPromptInterval and
     * lastDailyQuoteDate.
     */
    internal val lazyInitialOne get() = purchaseAppIdKey
    internal val lazyInitialFour get() = latestGiftPromptInterval
    internal val lazyInitialSix get() = lastDailyQuoteDate

    /**
     * Every caller passes the class's own context. The parameter shadows that field, so the store
     * is always taken from the argument.
     */
    fun getDataStore(context: Context): DataStore<Preferences> = run {
        val store = context.dataStore; store
    }

    // Increments the app open count until it passes 75.
    override suspend fun incrementAppOpenCount() {
        // The guard reads the count a second time rather than reusing count. Starting from 0, the
        // stored value climbs to 76; after that the guard sees a value above 75 and returns
        // without writing.
        val count = getAppOpenCount()
        if (getAppOpenCount() > 75) return
        getDataStore(context).edit { it[appOpenCount] = count + 1 }
    }

    /**
     * -1 stands for "never completed". hasCompletedDailyChallengeToday and
     * resetLastDailyChallengeCompleted depend on that sentinel.
     */
    override suspend fun getLastDailyChallengeCompletedTime(): Long =
        getDataStore(context).data.map { it[lastDailyChallengeCompletedTime] ?: -1L }.first()

    override suspend fun getLastDailyChallengeCompletedId(): String =
        getDataStore(context).data.map { it[lastDailyChallengeCompletedId] ?: "" }.first()

    override suspend fun saveDailyChallenge() {
        getDataStore(context).edit { it[dailyChallengeSaved] = true }
    }

    override suspend fun setDailyQuoteId(quoteId: Int) {
        getDataStore(context).edit { it[dailyQuoteId] = quoteId }
    }

    override suspend fun setUserLanguage(language: String) {
        getDataStore(context).edit { it[userLanguage] = language }
    }

    /**
     * The default for an absent key comes from GiftModeExpirationDateFlow, not from an inline
     * elvis.
     */
    override suspend fun getGiftModeExpirationDate(): Long =
        GiftModeExpirationDateFlow(getDataStore(context).data, this).first()

    override suspend fun getAppOpenCount(): Int =
        getDataStore(context).data.map { it[appOpenCount] ?: 0 }.first()

    override suspend fun getDefaultWorkoutTime(): Long =
        DefaultWorkoutTimeFlow(getDataStore(context).data, this).first()

    override suspend fun getLatestGiftPromptInterval(): Int =
        getDataStore(context).data.map { it[latestGiftPromptInterval] ?: 0 }.first()

    /**
     * Writes the same values the getters return for absent keys ("" and -1), so later reads look
     * as if no challenge was ever completed. The two writes are separate edit transactions.
     */
    override suspend fun resetLastDailyChallengeCompleted() {
        setLastDailyChallengeCompletedId("")
        setLastDailyChallengeCompletedTime(-1L)
    }

    override suspend fun getDailyQuoteId(): Int =
        DailyQuoteIdFlow(getDataStore(context).data, this).first()

    override suspend fun setGiftModeStatus(status: Boolean) {
        getDataStore(context).edit { it[giftModeStatus] = status }
    }

    override suspend fun setGiftModeExpirationDate(expirationDate: Long) {
        getDataStore(context).edit { it[giftModeExpirationDate] = expirationDate }
    }

    /**
     * The nullable Long is whatever LastDailyQuoteDateFlow emits first.
     */
    override suspend fun getLastDailyQuoteDate(): Long? =
        LastDailyQuoteDateFlow(getDataStore(context).data, this).first()

    override suspend fun disableObsaVio() {
        getDataStore(context).edit { it[obsaVio] = false }
    }

    /**
     * This prompt, like the reminder prompt, counts as enabled until
     * disableDailyChallengeCompletedPrompt stores false.
     */
    override suspend fun isDailyChallengeCompletedPromptEnabled(): Boolean =
        getDataStore(context).data.map { it[dailyChallengeCompletedPrompt] ?: true }.first()

    override suspend fun getUserLanguage(): String =
        getDataStore(context).data.map { it[userLanguage] ?: "" }.first()

    override suspend fun getGiftModeStatus(): Boolean =
        getDataStore(context).data.map { it[giftModeStatus] ?: false }.first()

    override suspend fun setDefaultQuaraVex(timer: Int) {
        getDataStore(context).edit { it[defaultQuaraVex] = timer }
    }

    override suspend fun setDefaultWorkoutTime(workoutTime: Long) {
        getDataStore(context).edit { it[defaultWorkoutTime] = workoutTime }
    }

    override suspend fun setComplementarySubscriptionStatus(status: Boolean) {
        getDataStore(context).edit { it[complementarySubscriptionStatus] = status }
    }

    override suspend fun disableDailyChallengeReminderPrompt() {
        getDataStore(context).edit { it[dailyChallengeReminderPrompt] = false }
    }

    override suspend fun setLastDailyChallengeCompletedTime(time: Long) {
        getDataStore(context).edit { it[lastDailyChallengeCompletedTime] = time }
    }

    override suspend fun saveUserPreferences() {
        getDataStore(context).edit { it[userPreferencesSaved] = true }
    }

    override suspend fun setLatestGiftPromptInterval(promptInterval: Int) {
        getDataStore(context).edit { it[latestGiftPromptInterval] = promptInterval }
    }

    override suspend fun setLastDailyQuoteDate(timestamp: Long) {
        getDataStore(context).edit { it[lastDailyQuoteDate] = timestamp }
    }

    override suspend fun getComplementarySubscriptionStatus(): Boolean =
        getDataStore(context).data.map { it[complementarySubscriptionStatus] ?: false }.first()

    override suspend fun setLastDailyChallengeCompletedId(id: String) {
        getDataStore(context).edit { it[lastDailyChallengeCompletedId] = id }
    }

    override suspend fun disableDailyChallengeCompletedPrompt() {
        getDataStore(context).edit { it[dailyChallengeCompletedPrompt] = false }
    }

    // Increments the session count until it passes 3.
    override suspend fun incrementSessionCount() {
        val count = getDataStore(context).data.map { it[sessionCount] ?: 0 }.first()
        // Starting from 0, the stored value reaches 4; after that the guard sees a value above 3
        // and skips the write.
        if (count > 3) return
        getDataStore(context).edit { it[sessionCount] = count + 1 }
    }

    /**
     * The offer counts as enabled until disableObsaVio stores false, since an absent key
     * defaults to true.
     */
    override suspend fun isObsaVioEnabled(): Boolean =
        getDataStore(context).data.map { it[obsaVio] ?: true }.first()

    override suspend fun isDailyChallengeCompleted(): Boolean =
        getDataStore(context).data.map { it[dailyChallengeCompleted] ?: false }.first()

    override suspend fun setComplementarySubscriptionExpirationDate(expirationDate: Long) {
        getDataStore(context).edit { it[complementarySubscriptionExpirationDate] = expirationDate }
    }

    // Increments the review prompt count until it passes 2.
    override suspend fun incrementReviewPromptCount() {
        val count = getReviewPromptCount()
        // Starting from 0, the stored value reaches 3, and a fourth call returns early.
        if (count > 2) return
        getDataStore(context).edit { it[reviewPromptCount] = count + 1 }
    }

    override suspend fun isDailyChallengeReminderPromptEnabled(): Boolean =
        getDataStore(context).data.map { it[dailyChallengeReminderPrompt] ?: true }.first()

    override suspend fun getReviewPromptCount(): Int =
        getDataStore(context).data.map { it[reviewPromptCount] ?: 0 }.first()

    override suspend fun isDailyChallengeSaved(): Boolean =
        getDataStore(context).data.map { it[dailyChallengeSaved] ?: false }.first()

    override suspend fun setDailyChallengeCompleted(completed: Boolean) {
        getDataStore(context).edit { it[dailyChallengeCompleted] = completed }
    }

    override suspend fun getDefaultQuaraVex(): Int =
        DefaultQuaraVexFlow(getDataStore(context).data, this).first()

    override suspend fun getComplementarySubscriptionExpirationDate(): Long =
        ComplementarySubscriptionExpirationFlow(getDataStore(context).data, this).first()

    override suspend fun isUserPreferencesSaved(): Boolean =
        getDataStore(context).data.map { it[userPreferencesSaved] ?: false }.first()

    /**
     * The inner flow collects the store's data with a SubscriptionActiveFlow collector, which
     * receives the outer flow's collector. first() takes the first value that collector emits and
     * then cancels the collection of data.
     */
    override suspend fun isSubscriptionActive(): Boolean =
        flow { getDataStore(context).data.collect(SubscriptionActiveFlow(this, this@AppDataStoreImpl)) }.first()

    /**
     * This is an alias for isSubscriptionActive, so both read the same key.
     */
    override suspend fun getSubscriptionStatus(): Boolean = isSubscriptionActive()

    override suspend fun setSubscriptionStatus(subscribed: Boolean) {
        // SubscriptionStatusSetter serves as the edit transform, so its write is applied
        // atomically like the inline lambdas elsewhere.
        getDataStore(context).edit(SubscriptionStatusSetter(this, subscribed))
    }

    /**
     * A missing key reads as true: a fresh install shows the intro until its end writes false.
     */
    override suspend fun isIntroEnabled(): Boolean =
        IntroEnabledFlow(getDataStore(context).data, this).first()

    override suspend fun setIntroEnabled(enabled: Boolean) {
        getDataStore(context).edit { it[introEnabledKey] = enabled }
    }

    // The purchase/app user id; empty until one is stored.
    override suspend fun getPurchaseAppId(): String =
        PurchaseAppIdFlow(getDataStore(context).data, this).first()

    override suspend fun setPurchaseAppId(appId: String) {
        getDataStore(context).edit(PurchaseAppIdSetter(this, appId))
    }

    override suspend fun getSkipInAppReviewCount(): Int =
        SkipInAppReviewCountFlow(getDataStore(context).data, this).first()

    override suspend fun setSkipInAppReviewCount(count: Int) {
        getDataStore(context).edit(SkipInAppReviewCountSetter(this, count))
    }

    override suspend fun getTrainingsWithSubscriptionCompletedCount(): Int =
        TrainingsWithSubscriptionCompletedCountFlow(getDataStore(context).data, this).first()

    /**
     * Unlike the other increments, this one has no cap; a stored 5 becomes 6. The read and the
     * write are separate steps.
     */
    override suspend fun incrementTrainingsWithSubscriptionCompletedCount() {
        val count = getTrainingsWithSubscriptionCompletedCount()
        getDataStore(context).edit(IncrementTrainingsWithSubscriptionCompletedCountAction(this, count + 1))
    }

    override suspend fun getObsaVioPromptCount(): Int =
        ObsaVioPromptCountFlow(getDataStore(context).data, this).first()

    override suspend fun increaseObsaVioPromptCount() {
        val count = getObsaVioPromptCount()
        // The new value is computed before edit, so the action only stores count + 1; a stored 2
        // becomes 3.
        getDataStore(context).edit(IncreaseObsaVioPromptCountAction(this, count + 1))
    }

    override suspend fun isMeditationReminderPromptEnabled(): Boolean =
        MeditationReminderPromptFlow(getDataStore(context).data, this).first()

    override suspend fun disableMeditationReminderPrompt() {
        // Inside the edit lambda, `this` is still this store, because edit's transform has no
        // receiver. The action is built with the mutable preferences and invoked at once.
        getDataStore(context).edit { DisableMeditationReminderPromptAction(it, this)() }
    }

    /**
     * This checks only the status flag; expiry is judged separately by isGiftModeExpired.
     */
    override suspend fun isGiftModeEnabled(): Boolean = getGiftModeStatus()

    // Expired when a date is stored (-1 means none) and it lies in the past.
    override suspend fun isGiftModeExpired(): Boolean =
        getGiftModeExpirationDate().let { it != -1L && it < System.currentTimeMillis() }

    /**
     * Uses the same rule as gift mode. A stored date of 1000 ms is in the past, so the
     * subscription reads as expired; -1 never does.
     */
    override suspend fun isComplementarySubscriptionExpired(): Boolean =
        getComplementarySubscriptionExpirationDate().let { it != -1L && it < System.currentTimeMillis() }

    /**
     * DateUtils.isToday compares against the current day in the device's time zone. A completion
     * stored late yesterday therefore reads false today, even if fewer than 24 hours have passed.
     */
    override suspend fun hasCompletedDailyChallengeToday(): Boolean =
        getLastDailyChallengeCompletedTime().let { it != -1L && DateUtils.isToday(it) }

    override suspend fun clearDataStore() {
        // Removes every key. Afterwards the inline getters return their elvis defaults, such as 0
        // for the counts and true for isObsaVioEnabled, and the flow-based getters return whatever
        // their flows give for absent keys.
        getDataStore(context).edit { it.clear() }
    }

    override suspend fun clearGiftMode() {
        // Both keys are removed in one transaction, so a reader never sees the status without its
        // date.
        getDataStore(context).edit { it.remove(giftModeStatus); it.remove(giftModeExpirationDate) }
    }

    override suspend fun clearComplementarySubscription() {
        getDataStore(context).edit {
            it.remove(complementarySubscriptionStatus); it.remove(complementarySubscriptionExpirationDate)
        }
    }

    override suspend fun clearDailyQuote() {
        getDataStore(context).edit { it.remove(dailyQuoteId); it.remove(lastDailyQuoteDate) }
    }

    override suspend fun clearUserLanguage() {
        getDataStore(context).edit { it.remove(userLanguage) }
    }

    override suspend fun resetDefaultWorkoutTime() {
        // Removing the key rather than writing a value lets DefaultWorkoutTimeFlow supply its own
        // default on the next read.
        getDataStore(context).edit { it.remove(defaultWorkoutTime) }
    }

    override suspend fun resetDefaultQuaraVex() {
        // As with the workout time, the next read falls back to DefaultQuaraVexFlow's default.
        getDataStore(context).edit { it.remove(defaultQuaraVex) }
    }

    override suspend fun resetLatestGiftPromptInterval() {
        getDataStore(context).edit { it.remove(latestGiftPromptInterval) }
    }
}
