/*
 * Navigation arguments for the training audio screen, read back from a Bundle by fromBundle.
 * contentIdentifier, workoutId and isLesson are required and throw IllegalArgumentException when
 * missing, while isSelfGuided and isWorkout default to false.
 */
package app.train.navigation

import android.os.Bundle
import androidx.navigation.NavArgs

data class TrainingAudioFragmentArgs(
    val contentIdentifier: String,
    val workoutId: Long,
    val isLesson: Boolean,
    val isSelfGuided: Boolean = false,
    val isWorkout: Boolean = false,
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): TrainingAudioFragmentArgs {
            // The class loader is set before any reads, so values in the bundle are unpacked with
            // this class's loader.
            bundle.classLoader = TrainingAudioFragmentArgs::class.java.classLoader
            val __contentIdentifier: String?
            if (bundle.containsKey("contentIdentifier")) {
                __contentIdentifier = bundle.getString("contentIdentifier")
                // A key that is present but maps to null is rejected, just as a missing key is.
                if (__contentIdentifier == null) {
                    throw IllegalArgumentException("Argument \"contentIdentifier\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"contentIdentifier\" is missing and does not have an android:defaultValue")
            }
            val __workoutId: Long
            if (bundle.containsKey("workoutId")) {
                // The key is checked first, since getLong alone would return 0 for a missing key
                // and hide the error.
                __workoutId = bundle.getLong("workoutId")
            } else {
                throw IllegalArgumentException("Required argument \"workoutId\" is missing and does not have an android:defaultValue")
            }
            val __isLesson: Boolean
            if (bundle.containsKey("isLesson")) {
                __isLesson = bundle.getBoolean("isLesson")
            } else {
                throw IllegalArgumentException("Required argument \"isLesson\" is missing and does not have an android:defaultValue")
            }
            val __isSelfGuided: Boolean
            // For example, a bundle holding only contentIdentifier "a", workoutId 5 and isLesson
            // true yields isSelfGuided false and isWorkout false.
            __isSelfGuided = if (bundle.containsKey("isSelfGuided")) {
                bundle.getBoolean("isSelfGuided")
            } else {
                false
            }
            val __isWorkout: Boolean
            __isWorkout = if (bundle.containsKey("isWorkout")) {
                bundle.getBoolean("isWorkout")
            } else {
                false
            }
            return TrainingAudioFragmentArgs(
                contentIdentifier = __contentIdentifier,
                workoutId = __workoutId,
                isLesson = __isLesson,
                isSelfGuided = __isSelfGuided,
                isWorkout = __isWorkout
            )
        }
    }
}
