/*
 * Handles the result bundle sent under "workout_action". Keys are checked in order and only the
 * first one present is handled. "workout" opens the detail view, "edit_workout" opens editing, and
 * "share_workout" builds share content and generates a short link. Anything else shows an optional
 * info message and asks the view model to observe workouts again.
 */
package app.workout

import android.os.Bundle
import app.model.Workout
import app.share.WorkoutShareFactory
import app.share.WorkoutShareListener
import com.quararo.train.workouts.WorkoutsEvent
import com.quararo.train.workouts.WorkoutsFragment
import com.google.android.material.snackbar.Snackbar
import com.velvevia.R
import io.branch.referral.util.LinkProperties

class WorkoutResultListener(
    private val fragment: WorkoutsFragment
): (String, Bundle) -> Unit {

    override fun invoke(key: String, bundle: Bundle) {
        val workout = bundle.getParcelable<Workout>("workout")
        val editWorkout = bundle.getParcelable<Workout>("edit_workout")
        val shareWorkout = bundle.getParcelable<Workout>("share_workout")
        if(workout != null) {
            // The runnable is posted to the container's message queue, so it runs later on the
            // main thread instead of inside this result callback.
            ShowWorkoutDetailRunnable(
                fragment,
                workout
            ).also { fragment.binding!!.container.post(it) }
        } else if(editWorkout != null) {
            EditWorkoutRunnable(
                fragment,
                editWorkout
            ).also { fragment.binding!!.container.post(it) }
        } else if(shareWorkout != null) {
            // Stored on the fragment, and generateShortUrl is then called on that stored object.
            fragment.buo = WorkoutShareFactory.buildShareContent(
                fragment.requireContext(),
                shareWorkout
            )

            val context = fragment.requireContext()

            // The link gets one deeplink path control parameter. The listener receives the workout
            // title and a ShowSnackbarAction to show the share error.
            fragment.buo.generateShortUrl(
                context,
                LinkProperties().addControlParameter("\$android_deeplink_path", "open"),
                WorkoutShareListener(
                    context,
                    shareWorkout.title,
                    ShowSnackbarAction(fragment)
                )
            )
        } else {
            val infoMessage = bundle.getString("info_message")
            if(infoMessage != null) {
                val binding = fragment.binding!!
                val snackbar = Snackbar.make(binding.coordinatorLayout, infoMessage, Snackbar.LENGTH_LONG)
                snackbar.setAction(R.string.dismiss) { snackbar.dismiss() }
                snackbar.show()
            }
            // This runs whether or not there was a message, so any result without the three
            // workout keys reloads the list.
            fragment.viewModel.onAction(
                WorkoutsEvent.ObserveWorkouts
            )
        }
    }
}
