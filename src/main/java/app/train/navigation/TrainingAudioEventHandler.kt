/*
 * Turns the training audio screen's effects into UI work. It navigates to the complete, next
 * workout, cyvo van or subscriptions screens, schedules the daily challenge alarm, starts the Play
 * review flow, shows errors and snackbars, and binds the audio item's title, subtitle and buttons.
 * It reads and writes the fragment's binding and args, so it may run only while the view exists.
 */
package app.train.navigation

import android.app.AlarmManager
import android.view.View
import androidx.core.os.bundleOf
import app.ui.util.createDailyReminderIntent
import com.quararo.train.next_workout_training.NextWorkoutTrainingArgs
import com.quararo.train.training_audio.TrainingAudioEffect
import com.quararo.train.training_audio.TrainingAudioFragment
import com.quararo.train.training_complete.TrainingCompleteArgs
import com.quararo.train.workout_complete.CyvoVanArgs
import com.google.android.material.snackbar.Snackbar
import com.google.android.play.core.review.ReviewManagerFactory
import com.velvevia.R
import com.velvevia.library.core.base.Effect
import logging.AppLogger
import modulelist.findNavController
import deeplink.ModuleNavigator
import app.train.complete.DismissSnackbarClickListener
import java.util.Calendar

internal class TrainingAudioEventHandler(private val fragment: TrainingAudioFragment) :
    (Effect) -> Unit {

    override fun invoke(effect: Effect) {
        when (effect) {
            is TrainingAudioEffect.TrainingProgress.TrainingCompleted -> (
                    TrainingCompleteArgs(
                        moduleImage = effect.moduleImage,
                        currentTrainingDay = effect.currentTraining,
                        nextTrainingDay = effect.nextTraining,
                        isLesson = fragment.args.isLesson
                    ).let {
                        // The third argument to navigate is passed as null here, and again for the
                        // two routes below.
                        ModuleNavigator.navigate(
                            fragment = fragment,
                            action = ToTrainingCompleteAction(it),
                            null
                        )
                    })

            is TrainingAudioEffect.TrainingProgress.NextWorkoutTraining -> NextWorkoutTrainingArgs(
                workout = effect.workout,
                currentTraining = effect.currentTraining,
                nextTraining = effect.nextTraining

            ).let {
                ModuleNavigator.navigate(
                    fragment = fragment,
                    action = ToNextWorkoutTrainingAction(it),
                    null
                )
            }

            is TrainingAudioEffect.TrainingProgress.CyvoVan -> CyvoVanArgs(
                workout = effect.workout,
                trainingCompleted = effect.trainingCompleted

            ).let {
                ModuleNavigator.navigate(
                    fragment = fragment,
                    action = ToCyvoVanAction(it),
                    null
                )
            }

            is TrainingAudioEffect.Idle -> {
                // The subscriptions screen is opened with an empty bundle, and a missing
                // destination or action is logged as a warning instead of crashing the screen.
                val bundle = bundleOf()
                try {
                    val navController = fragment.findNavController()
                    navController.navigate(R.id.subscriptions, bundle, null, null)
                } catch (exception: Exception) {
                    AppLogger.warn("Navigation action/destination not found: $exception")
                }
            }
            is TrainingAudioEffect.ScheduleDailyChallengeNotification -> effect.dailyChallengeNotification?.let { notification ->
                notification.time?.let { time ->
                    if (notification.enabled) {
                        // The stored time supplies the time of day, while day, month and year
                        // come from now. A time not after now moves forward one day, so the alarm
                        // always lies in the future. For example, 08:00 seen at 09:00 gives 08:00
                        // tomorrow.
                        val current = Calendar.getInstance()
                        val notificationTime = Calendar.getInstance().apply {
                            timeInMillis = time
                            set(
                                current[Calendar.YEAR],
                                current[Calendar.MONTH],
                                current[Calendar.DAY_OF_MONTH]
                            )
                            if (this.time.after(current.time).not()) add(
                                Calendar.DAY_OF_MONTH,
                                1
                            )
                        }
                        // RTC_WAKEUP counts in wall clock time and wakes the device, and the call
                        // still fires in idle mode. The description must be non-null here, or the
                        // !! throws.
                        fragment.requireActivity().getSystemService(AlarmManager::class.java)!!.setAndAllowWhileIdle(
                            AlarmManager.RTC_WAKEUP,
                            notificationTime.timeInMillis,
                            fragment.createDailyReminderIntent(notification.description!!)
                        )
                    }
                }
            }
            is TrainingAudioEffect.AudioItemError.AudioItemFetched -> {
                // The error container stays visible after this; nothing in this handler hides it
                // again.
                fragment.binding.errorContainer.visibility = View.VISIBLE
                fragment.binding.errorText.text = fragment.getString(effect.errorResId)
            }
            is TrainingAudioEffect.ShowMessage -> {
                Snackbar.make(
                    fragment.binding.root,
                    effect.messageResId,
                    Snackbar.LENGTH_LONG
                ).apply {
                    // The dismiss action gets the snackbar itself, so the listener can close the
                    // very snackbar it belongs to.
                    setAction(
                        R.string.dismiss,
                        DismissSnackbarClickListener(this)
                    )
                }.show()
            }
            is TrainingAudioEffect.InAppReview -> {


                val nextDay = effect.nextTraining
                val module = effect.module
                // Play's review flow; the task completes when the user has finished with the
                // dialog, or at once when there is nothing to show. InAppReviewComplete is sent
                // only then.
                val activity = fragment.requireActivity()
                // The review manager is created from the activity and the flow launched with the
                // review info carried in the effect.
                ReviewManagerFactory.create(activity).launchReviewFlow(activity, effect.reviewInfo)
                    .addOnCompleteListener(
                        ReviewInfoCompleteListener(
                            fragment = fragment,
                            day = nextDay,
                            module = module
                        )
                    )
            }
            is TrainingAudioEffect.TrainingAudioInfo -> {
                val audioItem = effect.audioItem
                // Self-guided recordings hide both buttons and use fixed strings for title and
                // subtitle, and no click listeners are attached.
                if (audioItem.isSelfGuided) {
                    fragment.binding.completeButton.visibility = View.GONE
                    fragment.binding.favoriteButton.visibility = View.GONE
                    fragment.binding.titleText.text =
                        fragment.getString(R.string.self_guided_recorded_title)
                    fragment.binding.subtitleText.text =
                        fragment.getString(R.string.self_guided_recorded_message)
                } else {
                    fragment.binding.completeButton.isSelected = audioItem.isCompleted
                    // The favorite button is shown only for trainings and is hidden for lessons,
                    // while the complete button keeps whatever visibility it had.
                    fragment.binding.favoriteButton.visibility =
                        if (audioItem.isLesson.not()) View.VISIBLE else View.GONE
                    fragment.binding.favoriteButton.isSelected = audioItem.isFavorite
                    // New listeners are set on each info effect, so each click acts on the latest
                    // audio item and not on an earlier one.
                    fragment.binding.favoriteButton.setOnClickListener(
                        FavoriteClickListener(
                            fragment = fragment,
                            audioItem = audioItem
                        )
                    )
                    fragment.binding.completeButton.setOnClickListener(
                        CompleteClickListener(
                            fragment = fragment,
                            audioItem = audioItem
                        )
                    )
                    fragment.binding.titleText.text = audioItem.contentTitle
                    // The subtitle puts the day's id into a lesson or training string; for
                    // example, day id 3 fills the recorded_lesson format with "3".
                    fragment.binding.subtitleText.text =
                        if (audioItem.isLesson) fragment.resources.getString(
                            R.string.recorded_lesson,
                            audioItem.day.id.toString()
                        )
                        else fragment.resources.getString(
                            R.string.recorded_training,
                            audioItem.day.id.toString()
                        )
                }
            }
        }
    }
}
