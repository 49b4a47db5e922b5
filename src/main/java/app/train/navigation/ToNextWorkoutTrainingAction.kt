/*
 * Wraps one NextWorkoutTrainingArgs value as navigation directions with a fixed action id. Each
 * read of arguments builds a fresh Bundle holding that value under "nextWorkoutTrainingArgs".
 */
package app.train.navigation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.quararo.train.next_workout_training.NextWorkoutTrainingArgs
import java.io.Serializable

/**
 * Being a data class, its equality and hashing come from key alone.
 */
data class ToNextWorkoutTrainingAction(
    val key: NextWorkoutTrainingArgs
) : NavDirections {
    override val actionId: Int
        get() = 2131297038

    override val arguments: Bundle
        get() {
            val result = Bundle()
            // Parcelable is checked first, so a type that implements both interfaces is stored as
            // Parcelable.
            if (Parcelable::class.java.isAssignableFrom(NextWorkoutTrainingArgs::class.java)) {
                result.putParcelable("nextWorkoutTrainingArgs", key as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(NextWorkoutTrainingArgs::class.java)) {
                result.putSerializable("nextWorkoutTrainingArgs", key as Serializable)
            } else {
                // This is reached only when the type is neither, so every read of arguments then
                // throws.
                throw UnsupportedOperationException(NextWorkoutTrainingArgs::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }

    // Reported under the navigation action's name and argument key
    override fun toString(): String = "ToWorkoutNextTraining(nextWorkoutTrainingArgs=$key)"
}
