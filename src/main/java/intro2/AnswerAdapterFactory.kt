package intro2

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import com.velvevia.feature.onboarding.intro.IntroAction

/**
 * Creates the answer list of a question page. Picking an answer keeps it as the page's selection,
 * enables the shared Next button, records the answer as a user property and sets up the daily
 * meditation reminder (asking for the notification permission first where Android needs it).
 */
class AnswerAdapterFactory(private val fragment: IntroQuestionnaireFragment) : () -> AnswerAdapter {
    /**
     * This runs on every pick, so picking again resends both actions and again asks for the
     * permission or schedules the reminder.
     */
    override fun invoke(): AnswerAdapter = AnswerAdapter { item ->
        with(fragment) {
            selectedAnswer = item
            viewModel.onAction(IntroAction.SetNextButtonEnabled(true))
            viewModel.onAction(IntroAction.AnswerSelected(args.title, item.answer))
            // POST_NOTIFICATIONS is a runtime permission only from API 33; below that the reminder
            // is scheduled without asking.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
                ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.POST_NOTIFICATIONS)
                != PackageManager.PERMISSION_GRANTED
            ) {
                // The reminder is then scheduled by the launcher's result, and only if the
                // permission is granted.
                permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
            } else {
                scheduleDailyReminder()
            }
        }
    }
}

/** The answer list of the question-2 page: as above, without the reminder. */
class AnswerAdapterFactoryAlt(private val fragment: IntroQuestionnaireAltFragment) : () -> AnswerAdapter {
    override fun invoke(): AnswerAdapter = AnswerAdapter { item ->
        with(fragment) {
            selectedAnswer = item
            viewModel.onAction(IntroAction.SetNextButtonEnabled(true))
            viewModel.onAction(IntroAction.AnswerSelected(args.title, item.answer))
        }
    }
}
