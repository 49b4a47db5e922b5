/*
 * Effects sent to the training screen: a message resource, defaulting to training_completed, or a
 * completed-training count.
 */
package com.quararo.train.next_workout_training

import com.velvevia.R
import com.velvevia.library.core.base.Effect

sealed class TrainingEffect : Effect() {
  data class ShowMessage(
    val messageResId: Int = R.string.training_completed,
  ) : TrainingEffect()
  data class WorkoutProgress(val trainingsCompleted: Int): TrainingEffect()
}
