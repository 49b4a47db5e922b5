/*
 * Carries the add-workout screen's one nullable navigation argument and rebuilds it from a bundle;
 * equality, hash and text depend only on that value.
 */
package app.train.addworkout

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.quararo.train.add_workout.AddWorkoutArgs
import java.io.Serializable

class AddWorkoutFragmentArgs(public val addWorkoutArgs: AddWorkoutArgs?) : NavArgs {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is AddWorkoutFragmentArgs) return false
    if (addWorkoutArgs != other.addWorkoutArgs) return false
    return true
  }

  override fun hashCode(): Int {
    var result = addWorkoutArgs?.hashCode() ?: 0
    return result
  }

  override fun toString(): String = "AddWorkoutFragmentArgs(addWorkoutArgs=$addWorkoutArgs)"

  companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): AddWorkoutFragmentArgs {
      // Lets the bundle unmarshal the parcelable value with this app's classes.
      bundle.classLoader = AddWorkoutFragmentArgs::class.java.classLoader
      // The key must be present, though the value under it may be null.
      if (!bundle.containsKey("addWorkoutArgs")) {
        throw IllegalArgumentException(
          "Required argument \"addWorkoutArgs\" is missing and does not have an android:defaultValue"
        )
      }
      // The interface check depends only on the type; a stored null passes the nullable cast and
      // gives args with no workout.
      val addWorkoutArgs = when {
        Parcelable::class.java.isAssignableFrom(AddWorkoutArgs::class.java) ||
            Serializable::class.java.isAssignableFrom(AddWorkoutArgs::class.java) -> bundle.get("addWorkoutArgs") as AddWorkoutArgs?
        else -> throw UnsupportedOperationException("${AddWorkoutArgs::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
      }
      return AddWorkoutFragmentArgs(addWorkoutArgs)
    }
  }
}
