package app.workout

import android.view.View
import com.quararo.train.workouts.WorkoutsFragment
import deeplink.ModuleNavigator

/**
 * The add button: opens Add Workout with no workout, so a new one is created.
 */
class AddWorkoutClickListener(private val fragment: WorkoutsFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        // Same navigation as editing, but with no workout to fill in.
        ModuleNavigator.navigateToDirection(fragment, ToAddWorkout(null), null)
    }
}
