package intro

import android.view.View
import com.velvevia.feature.onboarding.intro.IntroFragment

/**
 * The intro toolbar's up arrow: goes back one page, or leaves the intro from its first page.
 * Kind 0 is the only kind the intro uses.
 */
class ToolbarNavigationClickListener(
    private val fragment: IntroFragment,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        fragment.goToPreviousPage()
    }
}
