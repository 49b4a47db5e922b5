package app.home.callbacks


/**
 * The completed prompt is switched off in dataStore so it stays off.
 */
suspend fun FetchTrainingCategoriesContinuation.disableDailyChallengeCompletedPrompt() {
    dataStore.disableDailyChallengeCompletedPrompt()
}
