/*
 * Actions sent to the chooser's view model to change which trainings are shown, by category or
 * without a filter.
 */
package com.quararo.train.workout_choose_trainings

import com.velvevia.library.core.base.Action

sealed class FilterAction : Action() {
    data class FilterByCategory(val categoryId: Int) : FilterAction() {
        override fun toString(): String = "FilterTrainingsByCategory(categoryId=$categoryId)"
    }

    object ClearFilter : FilterAction()
    object ShowAllFilter : FilterAction()
}
