/*
 * Shows one completion page of the intro, built from IntroCompleteArgs. It shares an
 * IntroViewModel scoped to the activity with the other pages. Once the view exists, it sends an
 * analytics event chosen by the item's id, installs a window-insets padding listener on the root,
 * and fills the title, subtitle, footer and image. Each resume sends the view model this page's
 * next-button state.
 */
package intro2

import com.velvevia.library.core.base.BaseFragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.isGone
import androidx.fragment.app.activityViewModels
import com.velvevia.feature.onboarding.intro.IntroAction
import com.velvevia.feature.onboarding.intro.IntroViewModel
import databinding.IntroCompleteBinding
import app.ui.insets.PaddingInsetsListener
import app.ui.insets.WindowInsetsHelper
import app.ui.insets.paddingInsetsListener

class IntroFragment2 : BaseFragment() {

    private val viewModelLazy: Lazy<IntroViewModel> = activityViewModels()

    /**
     * The args are resolved on first access, which first happens in onViewCreated.
     */
    private val argsLazy: Lazy<IntroCompleteArgs> = lazy(IntroCompleteArgsLoader(this, 1))
    private val args: IntroCompleteArgs by argsLazy

    /**
     * Assigned in onCreateView. The lifecycle runs that before onViewCreated, which the non-null
     * assertion there relies on.
     */
    private var binding: IntroCompleteBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = IntroCompleteBinding.inflate(inflater, container, false)
        this.binding = binding

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // This is sent on every resume, not once. Because the view model is shared, each time this
        // page returns to the front it sets the shared next-button state from its own item.
        viewModelLazy.value.handleAction(IntroAction.SetNextButtonEnabled(true))
        viewModelLazy.value.handleAction(IntroAction.SetNextButtonCompleted(args.introCompleteItem.isCompleted))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModelLazy.value.handleAction(
            IntroAction.TrackAnalyticEvent(
                when (args.introCompleteItem.id) {
                    1 -> "Tutorial: 13 view"
                    2 -> "Tutorial: 14 view"
                    3 -> "Tutorial: 15 view"
                    4 -> "Tutorial: 16 view"
                    else -> "Tutorial: 13 view"
                }
            )
        )

        val binding = binding!!
        val root = binding.root
        val callback = paddingInsetsListener()
        // Records the root's padding from the layout before any insets arrive and hands it,
        // together with the callback, to the listener.
        val initialInsets = WindowInsetsHelper.InitialPadding(
            root.paddingLeft,
            root.paddingTop,
            root.paddingRight,
            root.paddingBottom
        )
        val paddingListener = PaddingInsetsListener(initialInsets, callback)
        ViewCompat.setOnApplyWindowInsetsListener(root, paddingListener)

        binding.introTitle.text = args.introCompleteItem.title
        binding.introSubtitle.text = args.introCompleteItem.subtitle
        // A true hideFooter hides the footer, but its text is still set, so the text is already in
        // place if it is shown later.
        binding.introFooter.isGone = args.introCompleteItem.hideFooter
        binding.introFooter.text = args.introCompleteItem.footer
        binding.introImage.setImageResource(args.introCompleteItem.image)
    }

}

/** The intro's completion page under the name the intro pager builds it by. */
typealias IntroCompleteFragment = IntroFragment2
