/*
 * Reads the module view's required moduleId argument from a navigation Bundle.
 */
package app.train.moduleview

import android.os.Bundle
import androidx.navigation.NavArgs

data class ModuleViewFragmentArgs(
    val moduleId: Long
): NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ModuleViewFragmentArgs {
            // The class loader is set on the bundle before it is read.
            bundle.classLoader = ModuleViewFragmentArgs::class.java.classLoader
            // A missing key throws IllegalArgumentException rather than reading getLong's default
            // of 0.
            return ModuleViewFragmentArgs(
                if (bundle.containsKey("moduleId")) bundle.getLong("moduleId") else throw IllegalArgumentException(
                    "Required argument \"moduleId\" is missing and does not have an android:defaultValue"
                )
            )
        }
    }
}
