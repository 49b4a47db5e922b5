/*
 * Shows one numbered questionnaire step: the title and answers come from lazily loaded arguments,
 * the answers are listed unselected, and an analytics event named by the step id goes through the
 * view model shared with the host activity. The next-button state is re-sent on each resume, based
 * on whether an answer is selected. The fragment also holds a permission-request launcher,
 * registered when the fragment is constructed. It also has a routine that sets a daily repeating
 * broadcast alarm for the meditation reminder and reports the alarm's first trigger time to the
 * view model.
 */
package intro2

import com.velvevia.library.core.base.BaseFragment
import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.activityViewModels
import com.velvevia.feature.onboarding.intro.IntroAction
import com.velvevia.feature.onboarding.intro.IntroViewModel
import com.library.data.receivers.MeditationNotificationReceiver
import databinding.FragmentIntroQuestionnaireBinding
import java.util.Calendar

class IntroQuestionnaireFragment : BaseFragment() {

    var binding: FragmentIntroQuestionnaireBinding? = null
    val args by lazy(QuestionnaireArgsLoader(this))
    val viewModel by activityViewModels<IntroViewModel>()
    val answerAdapter by lazy(AnswerAdapterFactory(this))
    var selectedAnswer: IntroQuestionnaireItem? = null
    /**
     * Registered as a field initializer because result launchers must be registered before the
     * fragment is created; its result goes to the callback given this fragment.
     */
    val permissionLauncher: ActivityResultLauncher<String> = registerForActivityResult(
        ActivityResultContracts.RequestPermission(),
        NotificationPermissionCallback(this)
    )

    // Repeats the meditation reminder every day, starting one day from now.
    fun scheduleDailyReminder() {
        // This is an absolute wall-clock time, not a delay: calling at 10:00 on the 5th gives
        // 10:00 on the 6th in epoch milliseconds, which RTC_WAKEUP expects.
        val initialDelay = Calendar.getInstance().apply {
            add(Calendar.DAY_OF_MONTH, 1)
        }.timeInMillis
        val alarmManager = requireActivity().getSystemService(AlarmManager::class.java)!!
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            val intentDaily = Intent(requireContext(), MeditationNotificationReceiver::class.java)
            // Request code 2 with the same receiver intent matches any earlier reminder, so a
            // repeat call replaces that alarm instead of adding another.
            val pendingIntentDaily = PendingIntent.getBroadcast(
                requireContext(),
                2,
                intentDaily,
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )
            alarmManager.setInexactRepeating(
                AlarmManager.RTC_WAKEUP,
                initialDelay,
                AlarmManager.INTERVAL_DAY,
                pendingIntentDaily
            )
        } else {
            val intent = Intent(requireContext(), MeditationNotificationReceiver::class.java)
            val pendingIntent = PendingIntent.getBroadcast(
                requireContext(),
                2,
                intent,
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )
            alarmManager.setRepeating(
                AlarmManager.RTC_WAKEUP,
                initialDelay,
                AlarmManager.INTERVAL_DAY,
                pendingIntent
            )
        }
        // Stores the first trigger time, the same value the alarm was set with.
        viewModel.handleAction(IntroAction.SaveMeditationNotificationSettings(initialDelay))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return FragmentIntroQuestionnaireBinding.inflate(inflater, container, false)
            .also { binding = it }
            .root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onResume() {
        super.onResume()
        viewModel.handleAction(IntroAction.SetNextButtonEnabled(selectedAnswer != null))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Ids 1 to 12 get their own event; any other id, such as 0 or 13, is reported as step 1.
        val event = when (args.id) {
            1 -> "Tutorial: 1 view"
            2 -> "Tutorial: 2 view"
            3 -> "Tutorial: 3 view"
            4 -> "Tutorial: 4 view"
            5 -> "Tutorial: 5 view"
            6 -> "Tutorial: 6 view"
            7 -> "Tutorial: 7 view"
            8 -> "Tutorial: 8 view"
            9 -> "Tutorial: 9 view"
            10 -> "Tutorial: 10 view"
            11 -> "Tutorial: 11 view"
            12 -> "Tutorial: 12 view"
            else -> "Tutorial: 1 view"
        }
        viewModel.handleAction(IntroAction.TrackAnalyticEvent(event))

        binding!!.recyclerView.apply {
            adapter = answerAdapter
        }
        binding!!.title.text = args.title
        // One unselected item per argument answer, in argument order; no answers gives an empty
        // list.
        val answers = List(args.answers.size) { index ->
            args.answers[index].answer to false
        }.map { (answer, isSelected) ->
            IntroQuestionnaireItem(answer, isSelected)
        }
        answerAdapter.submitList(answers)
    }
}
