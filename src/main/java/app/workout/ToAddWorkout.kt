/*
 * Navigation direction to the add-workout destination. It packs its nullable argument into a
 * Bundle under the key "addWorkoutArgs". Parcelable is checked first, then Serializable, and an
 * exception is thrown if AddWorkoutArgs is neither.
 */
package app.workout

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.quararo.train.add_workout.AddWorkoutArgs
import com.velvevia.R
import java.io.Serializable

data class ToAddWorkout(
    val addWorkoutArgs: AddWorkoutArgs?
) : NavDirections {

    override val actionId: Int get() = R.id.toAddWorkout
    override val arguments: Bundle get() {
        val result = Bundle()
        // The check is on the class, not the value, so every call takes the same branch. A null
        // argument is stored as a null entry under the key.
        if (Parcelable::class.java.isAssignableFrom(AddWorkoutArgs::class.java)) {
            result.putParcelable("addWorkoutArgs", addWorkoutArgs as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(AddWorkoutArgs::class.java)) {
            result.putSerializable("addWorkoutArgs", addWorkoutArgs as Serializable?)
        } else {
            throw UnsupportedOperationException(
                AddWorkoutArgs::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
            )
        }
        return result
    }
}
