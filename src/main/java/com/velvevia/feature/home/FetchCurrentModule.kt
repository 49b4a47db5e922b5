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
    repository.dataSource.currentModules()
        .catch { e ->
            AppLogger.error("Error fetching modules", e)
            dispatch(HomeState.ProgressState.IdleState)
        }
        .flowOn(ioDispatcher)
        .collect { modules ->
            var currentModule = modules.first()
            nextTrainingDay = currentModule.days.first()
            // Number of completed trainings seen so far across modules
            var hasStartedTraining = 0
            var firstIncompleteModule: Module? = null

            // Check each module for incomplete trainings
            for (module in modules) {
                // A day without training maps to an empty id, so it still counts toward the
                // module's size.
                val trainingContentIds = module.days.map { day ->
                    day.training?.contentIdentifier.orEmpty()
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
                    break
                }
            }

            // If all modules are complete, stay with first module and its first day
            firstIncompleteModule?.let { incompleteModule ->
                currentModule = incompleteModule
                // This throws if no day has isCompleted == false, for example when only a null
                // training is left incomplete.
                nextTrainingDay = currentModule.days.first { day->
                    day.training?.isCompleted == false
                }
            }

            setState(
                HomeState2.CurrentModule(
                module = currentModule,
                nextTraining = nextTrainingDay,
                hasStartedTraining = hasStartedTraining > 0
            ))
        }
}
