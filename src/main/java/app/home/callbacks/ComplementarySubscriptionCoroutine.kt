package app.home.callbacks

import java.util.Calendar

/** Resets the complementary subscription once its saved date has passed, then returns its status. */
suspend fun FetchTrainingCategoriesContinuation.isComplementarySubscriptionEnabled(): Long? {
    val subscription = dataStore.getSubscriptionActive()

    // -1 means no saved date. Once that date has passed, gift mode is cleared and its expiration
    // reset to -1.
    if (subscription != -1L) {
        val currentCalendar = Calendar.getInstance()
        val activeSubscription = Calendar.getInstance().apply { timeInMillis = subscription }
        if (currentCalendar.after(activeSubscription)) {
            dataStore.setGiftModeStatus(false)
            dataStore.setGiftModeExpirationDate(-1)
        }
    }

    return dataStore.getDefaultWorkoutTime()
}
