/*
 * Applies the intro fragment's IntroEffect2 events to its views. These events enable or relabel
 * the next button, or on FetchQuestions install the pager adapter and size the progress indicator.
 * Events of any other type are ignored.
 */
package intro

import com.velvevia.R
import com.velvevia.feature.onboarding.intro.IntroEffect2
import com.velvevia.feature.onboarding.intro.IntroFragment
import base.DailyChallengesUiEvent

class IntroStateHandler(private val receiver: IntroFragment) : (DailyChallengesUiEvent) -> Unit {
    override fun invoke(event: DailyChallengesUiEvent) {
        if (event is IntroEffect2) {
            when (event) {
                is IntroEffect2.UpdateNextButton -> {
                    val updateNextButton = event
                    receiver.views.button.isEnabled = updateNextButton.enable
                }

                is IntroEffect2.UpdateNextButtonText -> {
                    val updateNextButtonText = event
                    val newText = receiver.getString(
                        if (updateNextButtonText.isCompleted)
                            R.string.get_started else R.string.next
                    )
                    receiver.views.button.text = newText
                }

                is IntroEffect2.FetchQuestions -> {
                    val (first, second) = event
                    receiver.views.apply {
                        with(pager) {
                            // The adapter is also stored on the fragment, and the indicator line
                            // below reads its count from there.
                            adapter = IntroPagerAdapter(
                                questions = first,
                                introComplete = second,
                                fragment = receiver
                            ).also { receiver.adapter = it }

                            // Pages then move only when code sets them, so users cannot skip past
                            // a question by swiping.
                            isUserInputEnabled = false // disable swipe
                            registerOnPageChangeCallback(receiver.pageChangeCallback)
                        }

                        // The bar gets 100 units per page, so 7 pages give a max of 700; a null
                        // adapter gives 0.
                        indicator.max = (receiver.adapter?.itemCount ?: 0) * 100
                    }
                }
            }
        }
    }
}
