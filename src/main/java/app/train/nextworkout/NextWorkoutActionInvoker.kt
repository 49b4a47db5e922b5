/*
 * Runs one of two unrelated callbacks chosen by kind, casting first, second and the argument to
 * the types that branch needs. Kind 0 starts sharing the workout through a Branch short link; any
 * other kind has the DAO load events for the trainings keyed in the map.
 */
package app.train.nextworkout

import android.view.View
import androidx.collection.ArrayMap
import androidx.sqlite.SQLiteConnection
import app.data.entity.EventEntity
import app.database.dao.TrainingDaoImpl
import app.share.WorkoutShareListener
import com.quararo.train.next_workout_training.NextWorkoutTrainingArgs
import com.quararo.train.next_workout_training.NextWorkoutTrainingFragment
import io.branch.referral.util.LinkProperties

class NextWorkoutActionInvoker(
    val kind: Int,
    val first: Any,
    val second: Any,
) : Function1<Any?, Unit> {

    override fun invoke(p1: Any?) {
        // A kind that does not match the runtime types of first, second or p1 throws
        // ClassCastException.
        when (kind) {
            0 -> {
                val view = p1 as View
                val fragment = first as NextWorkoutTrainingFragment
                val args = second as NextWorkoutTrainingArgs
                val workoutTitle = args.workout.title
                // It stays disabled until ShowRetrySnackbarAction, handed to the share listener
                // below, enables it again.
                fragment.binding!!.shareButton.isEnabled = false
                val context = fragment.requireContext()
                val buo = fragment.buo
                // Link properties that open the app on the "open" deep link path.
                val linkProperties = LinkProperties()
                linkProperties.addControlParameter("\$android_deeplink_path", "open")
                buo.generateShortUrl(
                    context,
                    linkProperties,
                    WorkoutShareListener(context, workoutTitle, ShowRetrySnackbarAction(fragment)),
                )
            }

            else -> {
                val dao = first as TrainingDaoImpl
                val connection = second as SQLiteConnection
                // Generic types are erased, so this cast checks only that p1 is an ArrayMap, not
                // its key or value types.
                @Suppress("UNCHECKED_CAST")
                val tmpIdMap = p1 as ArrayMap<String, MutableList<EventEntity>>
                dao.loadEventsForTrainings(connection, tmpIdMap)
            }
        }
    }
}
