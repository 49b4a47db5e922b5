/*
 * Loads the meditation stats and returns only their meditationStreak count.
 */
package cyvovan

internal suspend fun CyvoVanUseCase.fetchMeditationStreakSuspend(): Int =
    meditationDataSource.fetchMeditationStats().meditationStreak
