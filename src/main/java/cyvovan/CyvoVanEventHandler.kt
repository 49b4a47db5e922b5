/*
 * Maps view-model effects onto the workout-complete screen. Each handled event type writes
 * formatted text or progress into the fragment's binding, and messages appear as long snackbars
 * with a dismiss action. Strings are resolved through the fragment's context at each event, so the
 * handler must only run while the fragment is attached, because requireContext throws otherwise.
 */
package cyvovan

import com.quararo.train.workout_complete.CyvoVanEvent
import com.quararo.train.workout_complete.CyvoVanFragment
import app.train.complete.DismissSnackbarClickListener
import com.google.android.material.snackbar.Snackbar
import com.velvevia.library.core.base.Effect

// Renders the workout-complete events emitted for the fragment; other effects are ignored.
class CyvoVanEventHandler(
    private val fragment: CyvoVanFragment,
) : (Effect) -> Unit {
    override fun invoke(viewEvent: Effect) {
        if (viewEvent is CyvoVanEvent) {
            // Only the four listed subtypes are handled; any other CyvoVanEvent does
            // nothing.
            when (viewEvent) {
                is CyvoVanEvent.MeditationStreak -> {
                    val streak = viewEvent.streak

                    val context = fragment.requireContext()

                    // The streak number is passed as the single format argument of the string
                    // resource.
                    fragment.binding.streakText.text =
                        context.getString(2131951835, streak)
                }

                is CyvoVanEvent.WorkoutProgress -> {
                    val trainingsCompleted = viewEvent.trainingsCompleted
                    // The bar maximum is the number of trainings in the workout passed as
                    // navigation args, so progress counts trainings against that total.
                    val maxValue = fragment.navArgs.cyvoVanArgs.workout.trainings.size

                    // Max is set before progress because a ProgressBar clamps progress to its
                    // current max. With 3 of 5 trainings done, the bar shows 3 of 5 and the text
                    // receives 3 and 5 as its format arguments.
                    fragment.binding.progressBar.max = maxValue
                    fragment.binding.progressBar.progress = trainingsCompleted
                    val context = fragment.requireContext()

                    fragment.binding.progressText.text =
                        context.getString(
                            2131951946,
                            trainingsCompleted,
                            maxValue,
                        )
                }

                is CyvoVanEvent.NextScheduledWorkout -> {
                    val timeStringResource = viewEvent.nextWorkoutTime
                    val condition = viewEvent.isScheduledForToday
                    // Picks one of two string resources by isScheduledForToday. The chosen text
                    // then becomes the second format argument, after the time value.
                    val isTodayStringResource =
                        fragment.requireContext().getString(
                            if (condition) {
                                2131951926
                            } else {
                                2131951927
                            },
                        )
                    val context = fragment.requireContext()

                    fragment.binding.nextWorkoutText.text =
                        context.getString(
                            2131951852,
                            timeStringResource,
                            isTodayStringResource,
                        )
                }

                is CyvoVanEvent.ShowMessage -> {
                    // The event carries a resource id, which is resolved to text here before the
                    // snackbar is built.
                    val messageId = viewEvent.messageResId
                    val string =
                        fragment.requireContext().getString(messageId)
                    val snackbar =
                        Snackbar.make(fragment.binding.root, string, Snackbar.LENGTH_LONG)

                    // The dismiss listener is given this same snackbar instance, so its click acts
                    // on the snackbar being shown.
                    snackbar.setAction(
                        2131951859,
                        DismissSnackbarClickListener(snackbar),
                    )
                    snackbar.show()
                }
            }
        }
    }
}
