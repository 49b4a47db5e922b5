package app.home.callbacks

import com.velvevia.feature.home.HomeUseCase

/**
 * The completed prompt is switched off in dataStore so it stays off.
 */
suspend fun HomeUseCase.disableDailyChallengeCompletedPrompt() {
    dataStore.disableDailyChallengeCompletedPrompt()
}
