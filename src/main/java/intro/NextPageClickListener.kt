package intro

import android.view.View
import com.velvevia.feature.onboarding.intro.IntroFragment

/**
 * The intro's Next / Get started button: moves the pager one page on, or past the last page lets
 * the view model finish the intro.
 */
class NextPageClickListener(private val fragment: IntroFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        fragment.goToNextPage()
    }
}
