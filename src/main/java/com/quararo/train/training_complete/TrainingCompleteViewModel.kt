/*
 * Handles favorite actions from the completion screen by writing to the day data source in
 * coroutines. A successful add sends a ShowMessage effect back to the fragment. Failures in either
 * path are only logged.
 */
package com.quararo.train.training_complete

import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import com.velvevia.library.core.base.ViewModelBase
import javax.inject.Inject
import kotlinx.coroutines.launch
import logging.AppLogger
import app.datasource.DayDao

@HiltViewModel
class TrainingCompleteViewModel @Inject constructor(
    internal val favoriteDataSource: DayDao
) : ViewModelBase<TrainingCompleteEvent>() {

    /**
     * Each action starts its own coroutine, so repeated taps can run concurrently.
     */
    override fun onAction(event: TrainingCompleteEvent) {
        when (event) {
            is TrainingCompleteEvent.AddFavorite -> addFavorite(event.dayId)
            is TrainingCompleteEvent.RemoveFavorite -> removeFromFavorites(event.dayId)
        }
    }

    /**
     * Runs in viewModelScope, so the work is cancelled when the view model is cleared.
     */
    private fun addFavorite(dayId: Long) = viewModelScope.launch {
        try {
            favoriteDataSource.addFavorite(dayId)
            // Reached only if addFavorite returns without throwing, so a failed add shows no
            // message.
            sendEffect(TrainingCompleteEffect.ShowMessage())
        } catch (e: Exception) {
            AppLogger.info("Error adding to favorites: $e")
        }
    }

    private fun removeFromFavorites(dayId: Long) = viewModelScope.launch {
        try {
            // A successful removal sends no effect, so the user sees no confirmation.
            favoriteDataSource.removeFavorite(dayId)
        } catch (e: Exception) {
            AppLogger.info("Error removing from favorites: $e")
        }
    }
}
