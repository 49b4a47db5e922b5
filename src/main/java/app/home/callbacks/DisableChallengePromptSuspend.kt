package app.home.callbacks

import com.velvevia.feature.home.HomeUseCase

/**
 * Progress is saved through dataStore so the completed prompt stays off.
 */
suspend fun HomeUseCase.disableDailyChallengeCompletedPrompt() {
    dataStore.saveChallengeProgress()
}
