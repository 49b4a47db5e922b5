package app.home.callbacks

/** Returns whether the daily challenge completed prompt should be shown. */
suspend fun FetchTrainingCategoriesContinuation.showDailyChallengeCompletedPrompt(): Boolean = dataStore.isDailyChallengeCompletedPromptEnabled()
