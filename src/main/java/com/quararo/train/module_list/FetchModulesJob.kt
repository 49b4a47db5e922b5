package com.quararo.train.module_list

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.AppLogger
import modulelist.ModuleListViewModel

/**
 * Any exception from loading or mapping is logged and turned into a single error effect, so state
 * is never set to a partial list.
 */
fun ModuleListViewModel.fetchModules() {
    // Launch coroutine in ViewModel's lifecycle scope
    viewModelScope.launch {
        try {
            // Step 1. Fetch module projections on the use case's dispatcher
            val moduleProjections = withContext(useCase.ioDispatcher) { useCase.fetchModules() }

            // Step 2. Map projections to modules items
            val moduleItems = buildListItems(moduleProjections)

            // Step 3. Update the completion of the trainings
            setUpTrainingsCompleted(moduleItems)

            // Step 4. Mark the current training
            markCurrentTraining(moduleItems)

            // Step 5. Publish the module list state
            setState(ModuleListState.ModuleList(moduleItems))

        } catch (e: Exception) {
            AppLogger.error("Error fetching modules", e)
            sendEffect(ModuleListEffect.ShowError.DefaultError)
        }
    }
}
