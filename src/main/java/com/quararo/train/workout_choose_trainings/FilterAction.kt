package com.quararo.train.workout_choose_trainings

import base.ViewModelAction

/**
 * Filter requests the fragment sends to the view model.
 */
sealed class FilterAction : ViewModelAction() {
    /**
     * The id here is an Int, but the paging source filters by a String id.
     */
    data class FilterByCategory(val categoryId: Int) : FilterAction() {
        override fun toString(): String = "FilterTrainingsByCategory(categoryId=$categoryId)"
    }

    object ClearFilter : FilterAction()
    object ShowAllFilter : FilterAction()
}
