package app.train.navigation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.quararo.train.workout_complete.CyvoVanArgs
import java.io.Serializable

/**
 * Navigation directions to the workout-complete screen, carrying one argument under the key
 * "cyvoVanArgs"; equality comes from the data class over key.
 */
internal data class ToCyvoVanAction(val key: CyvoVanArgs) : NavDirections {
    override val actionId: Int
        get() = 2131297036

    override val arguments: Bundle
        get() {
            val result = Bundle()
            // The type check is on the declared class, so one branch is fixed for every instance;
            // Parcelable wins when both interfaces apply.
            if (Parcelable::class.java.isAssignableFrom(CyvoVanArgs::class.java)) {
                result.putParcelable("cyvoVanArgs", key as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(CyvoVanArgs::class.java)) {
                result.putSerializable("cyvoVanArgs", key as Serializable)
            } else {
                // Reached only if the argument type implements neither interface, so this getter
                // fails on every call.
                throw UnsupportedOperationException(CyvoVanArgs::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }

    // Reported under the navigation action's name and argument key
    override fun toString(): String = "ToCyvoVan(cyvoVanArgs=$key)"
}
