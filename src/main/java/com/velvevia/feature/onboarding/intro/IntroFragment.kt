/*
 * Runs the intro as a ViewPager2 flow driven by a view model shared with the activity.
 * goToNextPage and goToPreviousPage step the pager. Stepping past the last page asks the view
 * model to verify the next step, and stepping back from the first page navigates up. Separate
 * handlers that hold this fragment process the view model's effects and state. A page-change
 * callback animates the progress indicator and is unregistered along with the view.
 */
package com.velvevia.feature.onboarding.intro

import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.setupWithNavController
import com.velvevia.databinding.FragmentIntroBinding
import intro.IntroBackPressCallback
import intro.IntroNavigationHandler
import intro.IntroPagerAdapter
import intro.IntroStateHandler
import intro.NextPageClickListener
import intro.ToolbarNavigationClickListener
import app.ui.insets.paddingInsetsListener
import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.viewpager2.widget.ViewPager2
import com.library.data.util.IntroAudioLifecycleCallbacks
import e3.BaseFragment
import com.velvevia.library.core.base.observe
import deeplink.ModuleNavigator
import app.ui.util.setMediumStatusBarColor
import app.ui.insets.applyInitialPadding

class IntroFragment : BaseFragment() {
    private var binding: FragmentIntroBinding? = null

    /** The views, for the intro's state handler; valid while the view exists. */
    internal val views: FragmentIntroBinding get() = binding!!
    private var lifecycleCallbacks: IntroAudioLifecycleCallbacks? = null


    /**
     * Nulled in onDestroyView. While it is null, goToNextPage never detects the last page, because
     * an Int never equals null.
     */
    var adapter: IntroPagerAdapter? = null
    /**
     * Scoped to the activity, so the same instance outlives this fragment's view and is shared
     * with other fragments of the activity.
     */
    private val viewModel by activityViewModels<IntroViewModel>()
    fun goToNextPage() {
        val binding = binding!!
        // Example: with 4 pages and index 3 showing, nextPage is 4, which equals itemCount, so
        // VerifyNextPage is sent instead of moving the pager.
        val nextPage = binding.pager.currentItem + 1
        // Past the last page the view model decides where to continue.
        if (nextPage == adapter?.itemCount) {
            viewModel.handleAction(IntroAction.VerifyNextPage)
            return
        }
        binding.pager.setCurrentItem(nextPage, true)
    }

    fun goToPreviousPage() {
        val binding = binding!!
        val previousPage = binding.pager.currentItem - 1
        // Only page 0 gives -1, so going back from the first page navigates up out of the intro.
        if (previousPage == -1) {
            ModuleNavigator.navigateUp(this)
            return
        }
        binding.pager.setCurrentItem(previousPage, true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentIntroBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // The cast fails if onViewCreated never set lifecycleCallbacks.
        // The pages' views are destroyed before this runs: the music service is unbound already.
        childFragmentManager.unregisterFragmentLifecycleCallbacks(
            lifecycleCallbacks as FragmentManager.FragmentLifecycleCallbacks
        )
        // Done before binding is cleared, because the pager is reached through the binding.
        binding!!.pager.unregisterOnPageChangeCallback(pageChangeCallback)
        adapter = null
        binding = null

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding!!
        binding.root.applyInitialPadding(paddingInsetsListener())
        // A new callbacks instance is made for each view and registered non-recursively, which
        // matches the unregister in onDestroyView.
        // They watch the pager's pages, this fragment's children: the music plays while they show.
        lifecycleCallbacks = IntroAudioLifecycleCallbacks(requireContext())
        childFragmentManager.registerFragmentLifecycleCallbacks(
            lifecycleCallbacks as FragmentManager.FragmentLifecycleCallbacks,
            false,
        )
        setMediumStatusBarColor()
        binding.toolbar.apply {
            setupWithNavController(findNavController())
            // Set after setupWithNavController, so it replaces the navigation click listener that
            // call installs and the toolbar's up button goes through this listener.
            setNavigationOnClickListener(ToolbarNavigationClickListener(this@IntroFragment, 0))
        }
        // Both observers are tied to the view lifecycle, so they stop with the view and are
        // attached again on each onViewCreated.
        viewLifecycleOwner.observe(viewModel.effect, IntroNavigationHandler(this))
        viewLifecycleOwner.observe(viewModel.state, IntroStateHandler(this))
        binding.button.setOnClickListener(NextPageClickListener(this))
        requireActivity()
            .onBackPressedDispatcher
            .addCallback(viewLifecycleOwner, IntroBackPressCallback(this))
        // Sent on every view creation, including when the fragment returns from the back stack.
        viewModel.handleAction(IntroAction.RequestQuestions)
    }


    val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            // The target grows by 100 per page: position 0 gives 100 and position 2 gives 300. The
            // bar animates there linearly over 300 ms.
            val to = (position + 1) * 100
            ObjectAnimator
                .ofInt(binding!!.indicator, "progress", to)
                .apply {
                    duration = 300
                    interpolator = LinearInterpolator()
                }.start()
        }
    }

}
