/*
 * Runs the repository's stats read on the given dispatcher and keeps only the streak, dropping the
 * minutes total.
 */
package featurelist

import data.FeatureRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * Reads the meditation streak shown on the self-guided-complete screen.
 */
class FeatureListUseCase(
    private val ioDispatcher: CoroutineDispatcher,
    private val featureRepository: FeatureRepository,
) {
    /**
     * The caller suspends until the event and training reads finish on ioDispatcher.
     */
    suspend fun fetchMeditationStreak(): Int = withContext(ioDispatcher) {
        featureRepository.fetchMeditationStats().meditationStreak
    }
}
