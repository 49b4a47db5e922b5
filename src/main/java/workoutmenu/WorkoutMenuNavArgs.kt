package workoutmenu

import android.os.Bundle
import androidx.navigation.NavArgs
import com.quararo.train.workout_menu.WorkoutMenuArgs

/**
 * Arguments of the workout menu sheet, read from the bundle key "workoutMenuArgs" that
 * ToWorkoutMenu writes.
 */
class WorkoutMenuNavArgs(val workoutMenuArgs: WorkoutMenuArgs) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): WorkoutMenuNavArgs {
            // The bundle needs this class loader to unparcel WorkoutMenuArgs, which is an app
            // class.
            bundle.classLoader = WorkoutMenuNavArgs::class.java.classLoader
            // The untyped getParcelable is deprecated on newer API levels but is the one that
            // works on every level.
            @Suppress("DEPRECATION")
            val args = bundle.getParcelable<WorkoutMenuArgs>("workoutMenuArgs")
                ?: throw IllegalArgumentException("Required argument \"workoutMenuArgs\" is missing or null")
            return WorkoutMenuNavArgs(args)
        }
    }
}
