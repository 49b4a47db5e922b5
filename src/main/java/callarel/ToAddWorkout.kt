/*
 * Navigation directions for the toAddWorkout action that carry an optional AddWorkoutArgs under
 * the "addWorkoutArgs" key.
 */
package callarel

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.quararo.train.add_workout.AddWorkoutArgs
import java.io.Serializable

data class ToAddWorkout(  val addWorkoutArgs: AddWorkoutArgs?) : NavDirections {
    override fun getActionId(): Int {
        return R.id.toAddWorkout
    }

    override fun getArguments(): Bundle {
        val result = Bundle()
        // The bundle method is chosen by checking the AddWorkoutArgs class, so a null argument is
        // still stored under the key. A class that is neither Parcelable nor Serializable fails
        // only when getArguments is called.
        if (Parcelable::class.java.isAssignableFrom(AddWorkoutArgs::class.java)) {
            result.putParcelable("addWorkoutArgs", this.addWorkoutArgs as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(AddWorkoutArgs::class.java)) {
            result.putSerializable("addWorkoutArgs", this.addWorkoutArgs as Serializable?)
        } else {
            throw UnsupportedOperationException(AddWorkoutArgs::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }

        return result
    }
}
