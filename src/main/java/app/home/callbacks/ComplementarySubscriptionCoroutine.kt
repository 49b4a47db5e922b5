package app.home.callbacks

import java.util.Calendar

/** Resets the complementary subscription once its saved date has passed, then returns its status. */
suspend fun FetchTrainingCategoriesContinuation.isComplementarySubscriptionEnabled(): Boolean {
    val subscription = dataStore.getComplementarySubscriptionExpirationDate()

    // -1 means no saved date. Once that date has passed, the complementary subscription is cleared
    // and its expiration reset to -1.
    if (subscription != -1L) {
        val currentCalendar = Calendar.getInstance()
        val activeSubscription = Calendar.getInstance().apply { timeInMillis = subscription }
        if (currentCalendar.after(activeSubscription)) {
            dataStore.setComplementarySubscriptionStatus(false)
            dataStore.setComplementarySubscriptionExpirationDate(-1)
        }
    }

    return dataStore.getComplementarySubscriptionStatus()
}
