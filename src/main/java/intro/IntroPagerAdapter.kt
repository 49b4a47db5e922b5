/*
 * Feeds the intro ViewPager2 with one page per question, followed by one page per completion item,
 * and hands each page its data through a fragment arguments bundle. getItemCount and
 * createFragment both rebuild the whole list on every call. Because the build depends only on the
 * two lists, the count and the page at each position stay consistent.
 */
package intro

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.velvevia.R
import com.library.data.model.IntroQuestion
import intro2.IntroCompleteArgs
import intro2.IntroCompleteItem
import intro2.IntroCompleteFragment
import intro2.IntroQuestionnaireAltFragment
import intro2.IntroQuestionnaireArgs
import intro2.IntroQuestionnaireFragment

class IntroPagerAdapter(
    private val questions: List<IntroQuestion>,
    private val introComplete: List<IntroCompleteItem>,
    fragment: Fragment
) :
    FragmentStateAdapter(fragment) {

    /**
     * With 3 questions and 4 completion items this returns 7; an empty question list still yields
     * the completion pages.
     */
    override fun getItemCount(): Int = createFragments().size

    /**
     * Positions below questions.size are question pages and the rest are completion pages, so with
     * 3 questions position 4 is the second completion item.
     */
    override fun createFragment(position: Int): Fragment {
        return createFragments()[position]
    }

    /**
     * Creates a combined list of fragments.
     *
     * First, for every question in [questions], a fragment is created with its associated data
     * (such as question text and possible answers). Then, for each item in [introComplete],
     * a fragment is created to show an additional completion slide.
     *
     * @return An [ArrayList] containing all fragments that represent both questions and intro
     * completion pages.
     */
    private fun createFragments(): ArrayList<Fragment> {
        val fragments = arrayListOf<Fragment>()

        questions.forEach { item ->
            val questionId = item.questionId
            val answers = item.answers
            val questionText = item.questionText

            // Question id 2 gets the alternative questionnaire fragment and every other id gets
            // the standard one, both under the same key and payload.
            val fragment: Fragment =
                if (questionId == 2) {
                    IntroQuestionnaireAltFragment().apply {
                        arguments = bundleOf(
                            "INTRO_QUESTIONNAIRE_ARGS" to
                                    IntroQuestionnaireArgs(
                                        title = questionText,
                                        id = questionId,
                                        answers = answers
                                    )
                        )
                    }
                } else {
                    IntroQuestionnaireFragment().apply {
                        arguments = bundleOf(
                            "INTRO_QUESTIONNAIRE_ARGS" to
                                    IntroQuestionnaireArgs(
                                        title = questionText,
                                        id = questionId,
                                        answers = answers
                                    )
                        )
                    }
                }

            fragments.add(fragment)
        }

        // Completion pages are appended after every question page, in the order of introComplete.
        introComplete.forEach { item ->
            fragments.add(
                IntroCompleteFragment().apply {
                    // The item is rebuilt with image, hideFooter and isCompleted derived from id,
                    // so the values set by the loader are ignored; only id 4 shows its footer and
                    // counts as completed.
                    val introComplete = item.let {
                        IntroCompleteItem(
                            id = item.id,
                            title = item.title,
                            subtitle = item.subtitle,
                            footer = item.footer,
                            image = when (item.id) {
                                // Ids 1 to 4 pick their matching logo, and any other id falls back
                                // to app_logo_1.
                                1 -> R.drawable.app_logo_1
                                2 -> R.drawable.app_logo_2
                                3 -> R.drawable.app_logo_3
                                4 -> R.drawable.app_logo_4
                                else -> R.drawable.app_logo_1
                            },
                            hideFooter = item.id != 4,
                            isCompleted = item.id == 4
                        )
                    }

                    arguments = bundleOf(
                        "INTRO_COMPLETE_ARGS" to IntroCompleteArgs(introComplete)
                    )
                }
            )
        }
        return fragments
    }
}
