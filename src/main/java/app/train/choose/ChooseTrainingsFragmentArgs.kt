/*
 * Navigation argument holder around one ChooseTrainingsArgs: fromBundle rebuilds it from a Bundle
 * and checks that the value exists, has a storable type and is non-null, while equals, hashCode
 * and toString all delegate to that single value.
 */
package app.train.choose

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.quararo.train.workout_choose_trainings.ChooseTrainingsArgs
import java.io.Serializable

class ChooseTrainingsFragmentArgs(
    val chooseTrainingsArgs: ChooseTrainingsArgs
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ChooseTrainingsFragmentArgs {
            // The class loader is set before reading so the bundle can unparcel the app's own
            // argument class.
            bundle.classLoader = ChooseTrainingsFragmentArgs::class.java.classLoader
            if (!bundle.containsKey("chooseTrainingsArgs")) {
                throw IllegalArgumentException("Required argument \"chooseTrainingsArgs\" is missing and does not have an android:defaultValue")
            }
            // Runtime check that the argument type can live in a Bundle; it throws rather than
            // reading a type that is neither Parcelable nor Serializable.
            if (!Parcelable::class.java.isAssignableFrom(ChooseTrainingsArgs::class.java) && !Serializable::class.java.isAssignableFrom(ChooseTrainingsArgs::class.java)) {
                throw UnsupportedOperationException(ChooseTrainingsArgs::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            // The cast allows null, so a stored null reaches the explicit non-null error on the
            // elvis branch instead of failing as a cast.
            @Suppress("DEPRECATION")
            val args = bundle.get("chooseTrainingsArgs") as ChooseTrainingsArgs?
                ?: throw IllegalArgumentException("Argument \"chooseTrainingsArgs\" is marked as non-null but was passed a null value.")
            return ChooseTrainingsFragmentArgs(args)
        }
    }

    /**
     * Hashes only the wrapped value, which keeps it consistent with equals.
     */
    override fun hashCode(): Int {
        return chooseTrainingsArgs.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        if (this ===other) return true
        if (other  !is ChooseTrainingsFragmentArgs) return false
        return chooseTrainingsArgs == other.chooseTrainingsArgs
    }

    override fun toString(): String {
        return "ChooseTrainingsFragmentArgs(chooseTrainingsArgs=$chooseTrainingsArgs)"
    }
}
