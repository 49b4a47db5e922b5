/*
 * Turns add-workout screen actions into checks, use-case calls and UI results. onAction switches
 * on the sealed action: VerifyFields checks the input, builds a Workout and, in viewModelScope,
 * saves it, stores its time as the default and then emits Dismissed. FetchDays and Reload each run
 * one use-case call on the use case's ioDispatcher and publish the result, as state or as an
 * effect. In every branch an exception is caught and only logged, so no effect or state follows a
 * failed call.
 */
package com.quararo.train.add_workout

import app.train.addworkout.AddWorkoutUseCase
import androidx.lifecycle.viewModelScope
import com.velvevia.library.core.base.ViewModelBase
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.AppLogger
import app.model.Training
import app.model.WorkoutTraining
import app.train.addworkout.addWorkout
import app.train.addworkout.fetchDays
import app.train.addworkout.fetchDefaultWorkoutTime
import app.train.addworkout.setDefaultWorkoutTime
import app.model.Workout
import java.util.Date

/**
 * Uses a single sealed ViewModelAction class and subclasses to perform operations
 */
class AddWorkoutViewModel (
    private val repository : AddWorkoutUseCase
) : ViewModelBase<AddWorkoutAction>() {

    override fun onAction(action: AddWorkoutAction) {

        when (action) {
            is AddWorkoutAction.VerifyFields -> {
                // The title is checked before the trainings, so each call sends at most one error:
                // an empty title with no trainings reports only the title error.
                if(action.title.isEmpty()) {
                    //set title error
                    sendEffect(AddWorkoutEffect.ErrorMessage.Title())
                }else if (action.trainings.isEmpty()) {
                    //set training error
                    sendEffect(AddWorkoutEffect.ErrorMessage.Trainings())
                }else {

                    // action.time is taken as epoch milliseconds, and totalDuration and both flags
                    // start at fixed values rather than coming from the action.
                    val workout = Workout(
                        workoutId = action.workoutId,
                        title = action.title,
                        time = Date(action.time),
                        trainings = action.trainings.map {
                            // Each incoming item is rebuilt into a new Training from six of its
                            // fields, with dayTitle left null.
                            WorkoutTraining(
                                training = Training(
                                    contentIdentifier = it.contentIdentifier,
                                    audioFileIdentifier = it.audioFileIdentifier,
                                    contentTitle = it.contentTitle,
                                    duration = it.duration,
                                    dayId = it.dayId,
                                    trainingCategory = it.trainingCategory
                                ),
                                dayTitle = null
                            )
                        },
                        totalDuration = 0f,
                        isCompleted = false,
                        isInRoutine = false
                    )

                    // The steps run in order, so if addWorkout throws, the default time is not
                    // saved and Dismissed is not sent.
                    viewModelScope.launch {
                        try {
                            withContext(repository.ioDispatcher) {
                                addWorkout(workout,repository)
                            }
                            //save the workout time as the default workout time
                            withContext(repository.ioDispatcher) {
                                // workout.time.time returns the same milliseconds given to Date,
                                // so for example action.time 1000 stores 1000.
                                setDefaultWorkoutTime(workout.time.time,repository)
                            }
                            //emit dismissal after saving workout
                            emitEffect(AddWorkoutEffect.Dismissed)
                        } catch (e: Exception) {
                            // Only a fixed message is logged, without the exception, and the
                            // screen stays open.
                            AppLogger.info("Error adding workout")
                        }
                    }
                }
            }
            is AddWorkoutAction.FetchDays -> {
                viewModelScope.launch {
                    try {
                        val result =
                            withContext(repository.ioDispatcher) {
                                fetchDays(action.trainings,repository)
                            }
                        // The days go out as state, while the default time below goes out as an
                        // effect.
                        setState(AddWorkoutState.FetchDays(result))
                    }catch (e: Exception){
                        AppLogger.info("Error fetching days")
                    }
                }
            }
            is AddWorkoutAction.Reload -> {
                viewModelScope.launch {
                    try {
                        val value = withContext(repository.ioDispatcher) {
                            fetchDefaultWorkoutTime(repository)
                        }
                        emitEffect(AddWorkoutEffect.DefaultWorkoutTime(value)) }catch (e: Exception){
                        AppLogger.info("Error fetching default workout time")
                    }
                }
            }

        }

    }

    // The names onAction gives the use case's steps and the effect channel.
    private fun emitEffect(effect: AddWorkoutEffect) = sendEffect(effect)
    /**
     * Calls in onAction resolve to these private members rather than to the imported functions of
     * the same name, because members take precedence. The repository is passed in even though the
     * class already holds it.
     */
    private suspend fun addWorkout(workout: Workout, repository: AddWorkoutUseCase) = repository.addWorkout(workout)
    private suspend fun setDefaultWorkoutTime(time: Long, repository: AddWorkoutUseCase) = repository.setDefaultWorkoutTime(time)
    private suspend fun fetchDays(trainings: List<WorkoutTraining>, repository: AddWorkoutUseCase) = repository.fetchDays(trainings)
    private suspend fun fetchDefaultWorkoutTime(repository: AddWorkoutUseCase) = repository.fetchDefaultWorkoutTime()
}
