/*
 * Asks the view model's repository to remove the workout from favorites, catching any Exception so
 * it never reaches the calling coroutine.
 */
package cyvovan

import com.quararo.train.workout_complete.CyvoVanViewModel
import logging.AppLogger

// Failures are only logged.
suspend fun CyvoVanViewModel.deleteFavoriteCoroutine(workoutId: Long) {
    try {
        repository.deleteFavorite(workoutId)
    } catch (pError: Exception) {
        AppLogger.info("Error deleting training from favorites: $pError")
    }
}
