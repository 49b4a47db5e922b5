/*
 * Turns workout effects into navigation. For NextWorkout it builds ModuleStateArgs and opens the
 * training audio link with forward navigation options. Every other effect, including
 * non-WorkoutsAction ones, is ignored.
 */
package app.workout

import app.model.TrainingCategory
import app.mvi.Effect
import deeplink.ModuleNavDirections
import app.navigation.ModuleNavigator
import trainingaudio.ModuleStateArgs
import com.quararo.train.workouts.WorkoutsAction
import com.quararo.train.workouts.WorkoutsFragment

class WorkoutNavigationObserver(
    private val fragment: WorkoutsFragment
): (Effect) -> Unit {

    override fun invoke(p1: Effect) {
        if(p1 is WorkoutsAction) {
            when(p1) {
                is WorkoutsAction.NextWorkout -> {
                    val workout = p1.workout
                    // When nextTraining is null, the workout's first training supplies both the
                    // content identifier and the self-guided flag. first() throws on a workout
                    // with no trainings. The flags always mark this as a workout play, not a
                    // lesson.
                    val trainingPlay = ModuleStateArgs(
                        contentIdentifier = p1.nextTraining?.contentIdentifier ?: workout.trainings.first().training.contentIdentifier,
                        workoutId = workout.id,
                        isLesson = false,
                        isSelfGuided = if(p1.nextTraining != null) p1.nextTraining.trainingCategory == TrainingCategory.SELF_GUIDED_TRAINING else workout.trainings.first().training.trainingCategory == TrainingCategory.SELF_GUIDED_TRAINING,
                        isWorkout = true
                    )
                    ModuleNavigator.navigateToLink(
                        fragment,
                        ModuleNavDirections.TrainingAudio(trainingPlay),
                        ModuleNavigator.forwardNavOptions
                    )
                }
            }
        }
    }
}
