/*
 * Builds the six typed DataStore keys behind the notification settings, one class each. Each is a
 * function object that NotificationsDataStoreImpl calls to create its lazy key on first use.
 */
package app.datastore

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey

// The key builders of NotificationsDataStoreImpl's lazy keys; the strings are what is persisted.

class InitialOneKeyInitializer : () -> Preferences.Key<Boolean> {
    /**
     * DataStore finds a value by the key's name, so changing any name string here leaves values
     * saved under the old name unread.
     */
    override fun invoke() = booleanPreferencesKey("meditation_notification_status")
}

class InitialTwoKeyInitializer : () -> Preferences.Key<Long> {
    override fun invoke() = longPreferencesKey("meditation_notification_time")
}

/**
 * This Int key holds the brain fact id that CountFlow reads.
 */
class InitialThreeKeyInitializer : () -> Preferences.Key<Int> {
    override fun invoke() = intPreferencesKey("current_brain_fact_id")
}

class InitialFourKeyInitializer : () -> Preferences.Key<Boolean> {
    override fun invoke() = booleanPreferencesKey("daily_challenge_notification_status")
}

class InitialFiveKeyInitializer : () -> Preferences.Key<Long> {
    override fun invoke() = longPreferencesKey("daily_challenge_notification_time")
}

class InitialSixKeyInitializer : () -> Preferences.Key<String> {
    override fun invoke() = stringPreferencesKey("daily_challenge_description")
}
