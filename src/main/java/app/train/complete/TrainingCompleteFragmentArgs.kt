/*
 * Reads the fragment's navigation arguments from a Bundle. The trainingCompleteArgs entry must be
 * present, must not be null, and must have a type that a Bundle can carry.
 */
package app.train.complete

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.quararo.train.training_complete.TrainingCompleteArgs
import java.io.Serializable

data class TrainingCompleteFragmentArgs(
    val trainingCompleteArgs: TrainingCompleteArgs
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): TrainingCompleteFragmentArgs {
            // The class loader is set so that reading the entry can resolve the
            // TrainingCompleteArgs class.
            bundle.classLoader = TrainingCompleteFragmentArgs::class.java.classLoader
            val __trainingCompleteArgs : TrainingCompleteArgs?
            if (bundle.containsKey("trainingCompleteArgs")) {
                // This checks the declared class, not the stored value, so a type that is neither
                // Parcelable nor Serializable fails before anything is read.
                if (Parcelable::class.java.isAssignableFrom(TrainingCompleteArgs::class.java) ||
                        Serializable::class.java.isAssignableFrom(TrainingCompleteArgs::class.java)) {
                    __trainingCompleteArgs =
                            bundle.get("trainingCompleteArgs") as TrainingCompleteArgs?
                } else {
                    throw UnsupportedOperationException(TrainingCompleteArgs::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but holds null is rejected just like a missing key, so the
                // returned args always wrap a non-null value.
                if (__trainingCompleteArgs == null) {
                    throw IllegalArgumentException("Argument \"trainingCompleteArgs\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"trainingCompleteArgs\" is missing and does not have an android:defaultValue")
            }
            return TrainingCompleteFragmentArgs(__trainingCompleteArgs)
        }
    }
}
