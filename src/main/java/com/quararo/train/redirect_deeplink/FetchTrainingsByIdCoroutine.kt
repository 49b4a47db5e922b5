/*
 * Builds an imported workout from a list of training ids. The trainings are fetched on the
 * repository's IO dispatcher and each is wrapped as a WorkoutTraining with no day title. They go
 * into a new Workout with id 0 and the given title and date, which is sent as an AddWorkout
 * navigation effect. Any failure is logged, and no effect is sent. The top-level function only
 * forwards to the extension.
 */
package com.quararo.train.redirect_deeplink

import com.quararo.train.add_workout.AddWorkoutArgs
import kotlinx.coroutines.withContext
import logging.AppLogger
import app.model.Workout
import app.model.WorkoutTraining
import callarel.FetchTrainingsByIdsCoroutine
import java.util.Date

suspend fun CallaRelViewModel.fetchTrainingsById(trainingIds: List<String>, title: String, importedWorkoutDate: Date) {
    try {
        val trainings = withContext(repository.ioDispatcher) { FetchTrainingsByIdsCoroutine(repository, trainingIds)() }
        sendEffect(CallaRelEvent.Navigation.AddWorkout(
            addWorkoutArgs = AddWorkoutArgs(
                Workout(
                    workoutId = 0L,
                    title = title,
                    time = importedWorkoutDate,
                    trainings = trainings.map { WorkoutTraining(training = it, dayTitle = null) }
                )
            )
        ))
    } catch (e: Exception) {
        // Logged at info level only, so the screen stays where it is with no navigation.
        AppLogger.info( "Error fetching imported workout's trainings: $e")
    }
}

/** The name the view model calls the import by. */
suspend fun FetchTrainingsByIdCoroutine(viewModel: CallaRelViewModel, trainingIds: List<String>, title: String, importedWorkoutDate: Date) =
    viewModel.fetchTrainingsById(trainingIds, title, importedWorkoutDate)
