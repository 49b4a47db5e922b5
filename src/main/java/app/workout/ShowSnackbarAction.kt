/*
 * Shows a long snackbar with the share-workout error text and a dismiss action on the fragment's
 * coordinator layout. WorkoutResultListener passes it to WorkoutShareListener.
 */
package app.workout

import com.quararo.train.workouts.WorkoutsFragment
import com.google.android.material.snackbar.Snackbar
import com.velvevia.R

class ShowSnackbarAction(
    private val fragment: WorkoutsFragment
): () -> Unit {

    override fun invoke() {
        // Throws if the fragment's view binding is gone when this runs.
        val binding = fragment.binding!!

        val snackbar = Snackbar.make(binding.coordinatorLayout, fragment.getString(R.string.share_workout_error), Snackbar.LENGTH_LONG)
        snackbar.setAction(R.string.dismiss) { snackbar.dismiss() }
        snackbar.show()
    }

}
