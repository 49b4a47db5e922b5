/*
 * States the chooser's view model emits: a list of categories, or a paging stream of rows that the
 * fragment submits to its adapter.
 */
package com.quararo.train.workout_choose_trainings

import androidx.paging.PagingData
import com.velvevia.library.core.base.State
import app.train.choose.CategoryItem

sealed class ScreenState : State() {
    data class CategoriesState(
        val categories: List<CategoryItem>,
    ) : ScreenState() {
        override fun toString(): String = "Categories(categories=$categories)"
    }

    data class TrainingsState(
        val trainingItems: PagingData<ListItem>,
    ) : ScreenState() {
        override fun toString(): String = "Trainings(trainingItems=$trainingItems)"
    }
}
