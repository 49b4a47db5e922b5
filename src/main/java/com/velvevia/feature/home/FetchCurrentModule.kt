package com.velvevia.feature.home

import com.library.data.model.Module
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.withContext
import logging.AppLogger

/**
 * Fetches the current module for the user, finds the first incomplete training day,
 * and updates the state
 */
suspend fun HomeViewModel.fetchCurrentModule() {
    repository.moduleDataSource.getModulesFlow()
        .catch { e ->
            AppLogger.error("Error fetching modules", e)
            dispatch(HomeState.ProgressState.IdleState)
        }
        .flowOn(ioDispatcher)
        .collect { modules ->
            // Nothing is shown until the first modules are stored.
            var currentModule = modules.firstOrNull() ?: return@collect
            nextTrainingDay = currentModule.days.firstOrNull()
            // Number of completed trainings seen so far across modules
            var hasStartedTraining = 0
            var firstIncompleteModule: Module? = null
            var completedIds: List<*> = emptyList<Any>()

            // Check each module for incomplete trainings
            for (module in modules) {
                // A day without training is skipped, so it does not count toward the
                // module's size.
                val trainingContentIds = module.days.mapNotNull { day ->
                    day.training?.contentIdentifier
                }

                val completedTrainings = withContext(repository.dispatcher) {
                    repository.filterTrainingNames(trainingContentIds)
                }
                // Example: 3 completed in module one and 0 in module two gives a total of 3, so
                // hasStartedTraining is true.
                hasStartedTraining += completedTrainings.size

                // If module has incomplete trainings, select it and exit the loop
                if (completedTrainings.size < trainingContentIds.size) {
                    firstIncompleteModule = module
                    completedIds = completedTrainings
                    break
                }
            }

            // If all modules are complete, stay with first module and its first day
            firstIncompleteModule?.let { incompleteModule ->
                currentModule = incompleteModule
                // The first day whose training has no completed event; a day without a training
                // is never picked.
                nextTrainingDay = currentModule.days.firstOrNull { day ->
                    day.training != null && day.training?.contentIdentifier !in completedIds
                } ?: nextTrainingDay
            }

            setState(
                HomeState2.CurrentModule(
                module = currentModule,
                nextTraining = nextTrainingDay,
                hasStartedTraining = hasStartedTraining > 0
            ))
        }
}
