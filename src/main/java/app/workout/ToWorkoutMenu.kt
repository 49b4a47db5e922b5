/*
 * Navigation direction to the workout menu. It packs its non-null argument into a Bundle under
 * "workoutMenuArgs". Parcelable is tried before Serializable, and it throws if WorkoutMenuArgs
 * implements neither.
 */
package app.workout

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.quararo.train.workout_menu.WorkoutMenuArgs
import com.velvevia.R
import java.io.Serializable

data class ToWorkoutMenu(
    val workoutMenuArgs: WorkoutMenuArgs
) : NavDirections {

    override val actionId: Int get() = R.id.toWorkoutMenu
    override val arguments: Bundle get() {
        val result = Bundle()
        // The branch depends only on the declared class, so every instance takes the same path.
        // The cast cannot fail on the chosen branch.
        if (Parcelable::class.java.isAssignableFrom(WorkoutMenuArgs::class.java)) {
            result.putParcelable("workoutMenuArgs", workoutMenuArgs as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(WorkoutMenuArgs::class.java)) {
            result.putSerializable("workoutMenuArgs", workoutMenuArgs as Serializable)
        } else {
            throw UnsupportedOperationException(
                WorkoutMenuArgs::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
            )
        }
        return result
    }
}
