/*
 * Effects that carry a meditation streak, a completed-training count, the next workout's formatted
 * time and a message resource id.
 */
package com.quararo.train.workout_complete

import com.velvevia.R
import com.velvevia.library.core.base.Effect

sealed class CyvoVanEvent : Effect() {
    data class MeditationStreak(val streak: Int) : CyvoVanEvent()
    data class WorkoutProgress(val trainingsCompleted: Int) : CyvoVanEvent()
    data class NextScheduledWorkout(val nextWorkoutTime: String, val isScheduledForToday: Boolean) : CyvoVanEvent()
    /**
     * With no argument this carries the add-to-favorites string resource.
     */
    data class ShowMessage(val messageResId: Int = R.string.add_to_favorits_toast_message): CyvoVanEvent()
}
