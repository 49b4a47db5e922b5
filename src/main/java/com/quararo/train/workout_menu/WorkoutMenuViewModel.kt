/*
 * Deletes a workout in a coroutine in the view model scope and reports success to the sheet as an
 * effect.
 */
package com.quararo.train.workout_menu

import androidx.lifecycle.viewModelScope
import com.velvevia.library.core.base.ViewModelBase
import kotlinx.coroutines.launch
import logging.AppLogger
import workoutmenu.WorkoutMenuUseCase

class WorkoutMenuViewModel(private val repository: WorkoutMenuUseCase) : ViewModelBase<WorkoutMenuAction>() {

    override fun onAction(action: WorkoutMenuAction) {
        when (action) {
            is WorkoutMenuAction.DeleteWorkout -> viewModelScope.launch {
                try {
                    // If this throws, the error is only logged and no effect is sent, so the sheet
                    // stays open.
                    repository.deleteWorkout(action.workout.id)
                    sendEffect(WorkoutMenuEffect.WorkoutDeleted())
                } catch (e: Exception) {
                    AppLogger.error("Error deleting workout", e)
                }
            }
        }
    }
}
