package cyvovan

import android.view.View
import androidx.sqlite.SQLiteConnection
import com.quararo.train.workout_complete.CyvoVanFragment
import database.MentalFitnessQuestionnaireAnswer
import database.MentalFitnessQuestionnaireDao
import app.model.Workout
import app.share.WorkoutShareListener
import tracking.AnalyticsEventParams

// One-argument action: delegateId 0 shares the workout, any other value stores questionnaire answers.
class CyvoVanAction(
    private val delegateId: Int,
    private val target: Any,
    private val data: Any,
) : Function1<Any?, Unit> {
    override fun invoke(argument: Any?) {
        // The casts below depend on delegateId; a mismatched target, data or argument throws
        // ClassCastException.
        when (delegateId) {
            0 -> {
                val fragment = target as CyvoVanFragment
                val event = data as Workout
                val it = argument as View

                val string = event.title

                // Disabled until the share finishes so repeated taps cannot start a second share;
                // the failure callback turns it back on.
                fragment.binding.shareButton.isEnabled = false
                val context = fragment.requireContext()
                val eventParams = AnalyticsEventParams()
                // The key is a literal "$android_deeplink_path"; the backslash only stops Kotlin
                // string templating.
                eventParams.parameters["\$android_deeplink_path"] = "open"
                fragment.buo.share(
                    context,
                    eventParams,
                    WorkoutShareListener(
                        context,
                        string,
                        CyvoVanCallback(fragment, 0),
                    ),
                )
            }

            else -> {
                val pProgressDao = target as MentalFitnessQuestionnaireDao
                // Unchecked cast: element types are not verified here, so a wrong list fails only
                // inside insert.
                val pAnswers = data as ArrayList<MentalFitnessQuestionnaireAnswer?>
                val pConnection = argument as SQLiteConnection

                pProgressDao.__insertAdapterOfMentalFitnessQuestionnaireAnswer
                    .insert(pConnection, pAnswers)
            }
        }
    }
}
