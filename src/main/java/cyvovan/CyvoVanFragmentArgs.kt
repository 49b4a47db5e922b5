/*
 * Rebuilds the typed navigation argument from a Bundle. It fails fast when the required entry is
 * missing, when the argument type can be stored neither as Parcelable nor as Serializable, or when
 * the stored value is null.
 */
package cyvovan

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.quararo.train.workout_complete.CyvoVanArgs
import java.io.Serializable

data class CyvoVanFragmentArgs(
  public val cyvoVanArgs: CyvoVanArgs,
) : NavArgs {
  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): CyvoVanFragmentArgs {
      // Setting the class loader lets the bundle restore CyvoVanArgs using the app's own classes.
      bundle.classLoader = CyvoVanFragmentArgs::class.java.classLoader
      if (!bundle.containsKey("cyvoVanArgs")) {
        throw IllegalArgumentException("Required argument \"cyvoVanArgs\" is missing and does not have an android:defaultValue")
      }
      if (!Parcelable::class.java.isAssignableFrom(CyvoVanArgs::class.java) &&
          !Serializable::class.java.isAssignableFrom(CyvoVanArgs::class.java)) {
        throw UnsupportedOperationException(CyvoVanArgs::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      // A stored value of any other type throws ClassCastException at this cast, before the null
      // check runs.
      val cyvoVanArgs = bundle.get("cyvoVanArgs") as CyvoVanArgs?
      requireNotNull(cyvoVanArgs) {
        "Argument \"cyvoVanArgs\" is marked as non-null but was passed a null value."
      }
      return CyvoVanFragmentArgs(cyvoVanArgs)
    }
  }
}
