/*
 * Exposes a paged training search and reacts to filter actions by running coroutine work in
 * viewModelScope. searchTrainings builds a Pager of 20-item pages over TrainingsPagingSource for
 * the query and wraps the flow with this view model. onAction cancels the running trainings
 * collection before it launches the next one. The modules list is read by SearchTitleLambda to
 * title section headers.
 */
package com.quararo.train.workout_choose_trainings

import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import com.velvevia.library.core.base.ViewModelBase
import app.train.choose.CategoryItem
import app.train.choose.SearchTrainingsFlow
import com.library.data.model.Module
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class ChooseTrainingsViewModel(
    val repository: ChooseTrainingsUseCase
) : ViewModelBase<FilterAction>() {
    /**
     * Indexed by FilterByCategory's categoryId to find a module id, so an id outside 0 until size
     * throws IndexOutOfBoundsException; it starts empty.
     */
    var trainingItems: List<CategoryItem> = ArrayList()

    /** The running collection of the last filter's trainings; a new filter cancels it. */
    private var trainingsJob: Job? = null

    fun searchTrainings(query: String): SearchTrainingsFlow {
        val pagingConfig = PagingConfig(pageSize = 20)
        // Each call builds a new Pager, so a new query starts again from its first page; cachedIn
        // keeps the loaded pages for the life of viewModelScope.
        val trainings = Pager(pagingConfig) { TrainingsPagingSource(repository, query) }.flow.cachedIn(viewModelScope)

        return SearchTrainingsFlow(trainings, this)
    }

    override fun onAction(action: FilterAction) {
        when (action) {
            FilterAction.ClearFilter -> {
                trainingsJob?.cancel()
                viewModelScope.launch {
                    fetchCategories()
                }
            }

            FilterAction.ShowAllFilter -> {
                trainingsJob?.cancel()
                trainingsJob = viewModelScope.launch {
                    fetchTrainingsByModule("all")
                }
            }

            is FilterAction.FilterByCategory -> {
                val moduleId = trainingItems[action.categoryId].id
                // Cancelling before launching leaves only the latest filter's fetch running.
                trainingsJob?.cancel()
                trainingsJob = viewModelScope.launch {
                    fetchTrainingsByModule(moduleId)
                }
            }
        }
    }

    private suspend fun fetchCategories() = FetchCategoriesContinuation(this).invoke()

    private suspend fun fetchTrainingsByModule(moduleId: String) = FetchTrainingsByModuleContinuation(this, moduleId).invoke()

    /**
     * Read by SearchTitleLambda; while null, every header it builds is titled "Timer".
     */
    var modules: List<Module>? = null
}
