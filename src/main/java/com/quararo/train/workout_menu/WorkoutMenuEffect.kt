package com.quararo.train.workout_menu

import com.velvevia.R

import com.velvevia.library.core.base.Effect

/**
 * The workout menu's one-shot outputs; WorkoutDeleted is the only case.
 */
sealed class WorkoutMenuEffect : Effect() {
    /**
     * The workout is deleted; the sheet hands the message back as "info_message" and closes.
     */
    data class WorkoutDeleted(val messageResId: Int = R.string.workout_deleted) : WorkoutMenuEffect()
}
