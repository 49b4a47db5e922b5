/*
 * Defines the one-off effects the completion screen shows, currently a message by resource id.
 */
package com.quararo.train.training_complete

import com.velvevia.library.core.base.Effect
import com.velvevia.R

sealed class TrainingCompleteEffect : Effect() {
    data class ShowMessage(val messageResId: Int = R.string.add_to_favorite_success_label) :
        TrainingCompleteEffect()
}
