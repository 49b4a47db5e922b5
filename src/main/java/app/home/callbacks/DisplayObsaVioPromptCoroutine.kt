package app.home.callbacks

/** Checks if the discount offer prompt should be shown. */
suspend fun FetchTrainingCategoriesContinuation.showDisplayObsaVioPrompt(): Boolean {
    val lastChallengeCompletedDate = dataStore.getObsaVioPromptCount()
    // The offer flag is only consulted on the second prompt count. Any other count yields false.
    val subscriptionStatus = if (lastChallengeCompletedDate == 2) {
        dataStore.isObsaVioEnabled()
    } else {
        false
    }

    dataStore.increaseObsaVioPromptCount()
    if (subscriptionStatus) {
        dataStore.disableObsaVio()
    }

    return subscriptionStatus
}
