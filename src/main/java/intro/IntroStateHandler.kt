package intro

import com.velvevia.library.core.base.State
import com.velvevia.feature.onboarding.intro.IntroFragment
import com.velvevia.feature.onboarding.intro.IntroUiEvent

/**
 * Applies only intro UI events to the bound screen; other events are ignored.
 */
class IntroStateHandler(private val receiver: IntroFragment) : (State) -> Unit {
    override fun invoke(event: State) {
        if (event is IntroUiEvent) {
            when (event) {
                is IntroUiEvent.UpdateNextButton -> {
                    val updateNextButton = event
                    receiver.binding.nextButton.isEnabled = updateNextButton.enabled
                }

                is IntroUiEvent.UpdateNextButtonText -> {
                    val updateNextButtonText = event
                    // A completed intro shows the get started label; otherwise the next label.
                    val newText = receiver.getString(
                        if (updateNextButtonText.isCompleted)
                            R.string.get_started else R.string.next
                    )
                    receiver.binding.nextButton.text = newText
                }

                is IntroUiEvent.FetchQuestions -> {
                    val (first, second) = event
                    receiver.binding.apply {
                        with(viewPager) {
                            // The adapter is also kept on the fragment so later page logic and the
                            // progress bar sizing can read its item count.
                            adapter = IntroPagerAdapter(
                                questions = first,
                                introComplete = second,
                                fragment = receiver
                            ).also { receiver.adapter = it }

                            // Pages change only through the fragment's own navigation, so button
                            // enabling per page holds.
                            isUserInputEnabled = false // disable swipe
                            registerOnPageChangeCallback(receiver.pageChangeCallback)
                        }

                        // Each page spans 100 progress units; for example 5 pages give a maximum
                        // of 500, and no adapter gives 0.
                        progressBar.max = (receiver.adapter?.itemCount ?: 0) * 100
                    }
                }
            }
        }
    }
}
