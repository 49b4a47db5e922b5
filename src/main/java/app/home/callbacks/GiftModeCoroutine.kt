package app.home.callbacks

import java.util.Calendar

/** Checks whether Gift Mode is currently active. */
suspend fun FetchTrainingCategoriesContinuation.isGiftModeEnabled(): Boolean {
    val giftMode = dataStore.getGiftModeExpirationDate()

    // -1 means no saved time. Once it has passed, the gift-mode status is cleared and its
    // expiration reset to -1.
    if (giftMode != -1L) {
        val currentCalendar = Calendar.getInstance()
        val dailyQuote = Calendar.getInstance().apply { timeInMillis = giftMode }
        if (currentCalendar.after(dailyQuote)) {
            dataStore.setGiftModeStatus(false)
            dataStore.setGiftModeExpirationDate(-1)
        }
    }

    return dataStore.getGiftModeStatus()
}
