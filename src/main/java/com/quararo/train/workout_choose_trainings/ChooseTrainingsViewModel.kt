package com.quararo.train.workout_choose_trainings

import C0.F0_2
import C0.G0_2
import C0.i0_2
import C0.v_2
import androidx.lifecycle.viewModelScope
import com.velvevia.library.core.base.ViewModelBase
import app.train.choose.CategoryItem
import app.train.choose.SearchTrainingsFlow
import choose.TrainingsSourceFactory
import com.library.data.model.Module
import kotlinx.coroutines.launch

internal class ChooseTrainingsViewModel(
    private val repository: ChooseTrainingsUseCase
) : ViewModelBase<FilterAction>() {
    var trainingItems = ArrayList<CategoryItem>()
        private set

    fun searchTrainings(query: String): SearchTrainingsFlow {
        val pagingConfig = G0_2()
        val sourceFactory = TrainingsSourceFactory(this, query)
        // The returned paging data is scoped to viewModelScope, so it stops when the view model is
        // cleared.
        val trainings = v_2.a(i0_2(F0_2(sourceFactory, null), pagingConfig).e, viewModelScope)

        return SearchTrainingsFlow(trainings, this)
    }

    override fun onAction(action: FilterAction) {
        when (action) {
            FilterAction.ClearFilter -> {
                viewModelScope.launch {
                    fetchCategories()
                }
            }

            FilterAction.ShowAllFilter -> {
                viewModelScope.launch {
                    // "all" is passed as a module id to request trainings from every module.
                    fetchTrainingsByModule("all")
                }
            }

            is FilterAction.FilterByCategory -> {
                // categoryId is used as an index into trainingItems, so it must be within its
                // current bounds or this throws.
                val moduleId = trainingItems[action.categoryId].id
                viewModelScope.launch {
                    fetchTrainingsByModule(moduleId)
                }
            }
        }
    }

    /**
     * Read by SearchTitleLambda; while null, every section header falls back to "Timer".
     */
    var modules: List<Module>? = null
}
