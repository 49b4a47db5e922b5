package app.home.callbacks

/** Checks if the discount offer prompt should be shown. */
suspend fun FetchTrainingCategoriesContinuation.showDisplayObsaVioPrompt(): Boolean {
    val lastChallengeCompletedDate = dataStore.getLastDailyChallengeCompletedTime()
    // Expiration is only consulted when the stored value equals 2. Any other value yields false.
    val subscriptionStatus = if (lastChallengeCompletedDate == 2) {
        dataStore.getSubscriptionExpiration()
    } else {
        false
    }

    dataStore.getGiftModeStatus()
    if (subscriptionStatus) {
        dataStore.getGiftModeExpirationDate()
    }

    return subscriptionStatus
}
