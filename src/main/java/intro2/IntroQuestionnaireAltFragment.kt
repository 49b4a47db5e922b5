/*
 * Shows one questionnaire question: the title and answers come from lazily read arguments, and the
 * answers are listed all unselected. The view model is shared with the host activity, so the
 * analytics event and next-button state sent here reach the onboarding flow's instance. The
 * binding lives only from onCreateView to onDestroyView.
 */
package intro2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import base.BaseFragment
import com.velvevia.feature.onboarding.intro.IntroAction
import com.velvevia.feature.onboarding.intro.IntroViewModel
import databinding.FragmentIntroQuestionnaireAltBinding

class IntroQuestionnaireAltFragment : BaseFragment() {

    var binding: FragmentIntroQuestionnaireAltBinding? = null

    val args by lazy(IntroArgsProvider(this))

    val viewModel by activityViewModels<IntroViewModel>()
    val answerAdapter by lazy(AnswerAdapterFactoryAlt(this))
    var selectedAnswer: IntroQuestionnaireItem? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return FragmentIntroQuestionnaireAltBinding.inflate(inflater, container, false)
            .also { binding = it }
            .root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the fragment does not keep the destroyed view hierarchy; binding!! throws
        // after this point.
        binding = null
    }

    override fun onResume() {
        super.onResume()
        // Re-sent on every resume so the shared next button matches this page, and it stays
        // disabled while no answer is selected.
        viewModel.handleAction(IntroAction.SetNextButtonEnabled(selectedAnswer != null))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.handleAction(IntroAction.TrackAnalyticEvent("Tutorial: 2 view"))

        binding!!.recyclerView.apply { adapter = answerAdapter }
        binding!!.title.text = args.title

        val answers = List(args.answers.size) { index ->
            args.answers[index].answer to false
        }.map { (answer, isSelected) ->
            IntroQuestionnaireItem(answer, isSelected)
        }

        answerAdapter.submitList(
            answers
        )
    }
}
