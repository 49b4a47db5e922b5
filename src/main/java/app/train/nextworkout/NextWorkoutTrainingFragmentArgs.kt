/*
 * Carries the single required navigation argument of the next-workout fragment and converts it to
 * and from a Bundle under the key "nextWorkoutTrainingArgs". toBundle stores it as a Parcelable;
 * fromBundle checks the bundle and rebuilds the wrapper, throwing instead of returning null.
 */
package app.train.nextworkout

import android.os.Bundle
import android.os.Parcelable
import com.quararo.train.next_workout_training.NextWorkoutTrainingArgs
import androidx.navigation.NavArgs
import java.io.Serializable

data class NextWorkoutTrainingFragmentArgs(
    val nextWorkoutTrainingArgs: NextWorkoutTrainingArgs,
) : NavArgs {

    /**
     * The bundle fromBundle reads back, with the arguments under "nextWorkoutTrainingArgs".
     */
    fun toBundle(): Bundle = Bundle().apply { putParcelable("nextWorkoutTrainingArgs", nextWorkoutTrainingArgs) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): NextWorkoutTrainingFragmentArgs {
            // Setting the class loader before any read lets the bundle unparcel the app's own
            // NextWorkoutTrainingArgs class.
            bundle.classLoader = NextWorkoutTrainingFragmentArgs::class.java.classLoader
            if (!bundle.containsKey("nextWorkoutTrainingArgs")) {
                throw IllegalArgumentException("Required argument \"nextWorkoutTrainingArgs\" is missing and does not have an android:defaultValue")
            }
            val nextWorkoutTrainingArgs: NextWorkoutTrainingArgs?
            if (Parcelable::class.java.isAssignableFrom(NextWorkoutTrainingArgs::class.java) ||
                Serializable::class.java.isAssignableFrom(NextWorkoutTrainingArgs::class.java)
            ) {
                // A value of a different type stored under the key makes this cast throw
                // ClassCastException.
                nextWorkoutTrainingArgs =
                    bundle.get("nextWorkoutTrainingArgs") as NextWorkoutTrainingArgs?
            } else {
                throw UnsupportedOperationException(
                    NextWorkoutTrainingArgs::class.java.name
                        .plus(" must implement Parcelable or Serializable or must be an Enum."),
                )
            }
            // A key stored with a null value passes the containsKey check above, so null is
            // rejected here as a separate error.
            if (nextWorkoutTrainingArgs == null) {
                throw IllegalArgumentException("Argument \"nextWorkoutTrainingArgs\" is marked as non-null but was passed a null value.")
            }
            return NextWorkoutTrainingFragmentArgs(nextWorkoutTrainingArgs)
        }
    }
}
