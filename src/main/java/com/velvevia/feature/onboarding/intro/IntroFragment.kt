package com.velvevia.feature.onboarding.intro

import A2.findNavController
import B0.setupWithNavController
import U2.FragmentIntroBinding
import V2.IntroBackPressCallback
import V2.IntroPagerAdapter
import V2.NextPageClickListener
import V2.ToolbarNavigationClickListener
import X2.paddingInsetsListener
import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.viewpager2.widget.ViewPager2
import com.velvevia.R
import com.library.data.util.IntroAudioLifecycleCallbacks
import com.velvevia.library.core.base.BaseFragment
import com.velvevia.library.core.base.Effect
import com.velvevia.library.core.base.State
import com.velvevia.library.core.base.observe
import deeplink.ModuleNavigator
import app.ui.util.setMediumStatusBarColor
import app.ui.insets.applyInitialPadding

/**
 * Onboarding intro pager that moves between pages, animates the progress indicator and hands the
 * final step to IntroViewModel.
 */
class IntroFragment : BaseFragment() {
    private var binding: FragmentIntroBinding? = null
    private var lifecycleCallbacks: IntroAudioLifecycleCallbacks? = null


    private var adapter: IntroPagerAdapter? = null
    private val viewModel by activityViewModels<IntroViewModel>()
    /**
     * With 3 pages, a call on page 2 gives nextPage 3, which equals itemCount, so
     * IntroAction.VerifyNextPage is sent and the pager does not move.
     */
    fun goToNextPage() {
        val binding = binding!!
        val nextPage = binding.pager.currentItem + 1
        // Past the last page the view model decides where to continue.
        if (nextPage == adapter?.itemCount) {
            viewModel.onAction(IntroAction.VerifyNextPage)
            return
        }
        binding.pager.setCurrentItem(nextPage, true)
    }

    /**
     * On the first page previousPage is -1, so the fragment navigates back instead of changing
     * page.
     */
    fun goToPreviousPage() {
        val binding = binding!!
        val previousPage = binding.pager.currentItem - 1
        if (previousPage == -1) {
            ModuleNavigator.navigateUp(this)
            return
        }
        binding.pager.setCurrentItem(previousPage, true)
    }

    private fun updateEffect(effect: Effect) {
        when (effect) {
            IntroEffect.IntroNavigationEffect.NavigateNextEffect ->
                findNavController().navigate(R.id.action_intro_to_next)
            IntroEffect.IntroNavigationEffect.NavigateBackEffect -> ModuleNavigator.navigateUp(this)
        }
    }

    private fun updateState(state: State) {
        // State can arrive after the view is gone, so the update is ignored when there is no
        // binding.
        val binding = binding ?: return
        // The adapter and page callback are created once per view, so later state updates do not
        // register the callback again.
        if (adapter == null) {
            adapter = IntroPagerAdapter(this)
            binding.pager.adapter = adapter
            binding.pager.registerOnPageChangeCallback(pageChangeCallback)
        }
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
        parentFragmentManager.unregisterFragmentLifecycleCallbacks(
            lifecycleCallbacks as FragmentManager.FragmentLifecycleCallbacks
        )
        // The page callback is unregistered before the binding is cleared, because the callback
        // reads the binding.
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
        lifecycleCallbacks = IntroAudioLifecycleCallbacks(requireContext())
        parentFragmentManager.registerFragmentLifecycleCallbacks(
            lifecycleCallbacks as FragmentManager.FragmentLifecycleCallbacks,
            false,
        )
        setMediumStatusBarColor()
        binding.toolbar.apply {
            setupWithNavController(findNavController())
            setNavigationOnClickListener(ToolbarNavigationClickListener(this@IntroFragment, 0))
        }
        // Observers are tied to viewLifecycleOwner so they stop when the view is destroyed.
        viewLifecycleOwner.observe(viewModel.effect, ::updateEffect)
        viewLifecycleOwner.observe(viewModel.state, ::updateState)
        binding.button.setOnClickListener(NextPageClickListener(this))
        requireActivity()
            .onBackPressedDispatcher
            .addCallback(viewLifecycleOwner, IntroBackPressCallback(this))
        // Questions are requested on every view creation; the pager is set up when the resulting
        // state arrives.
        viewModel.onAction(IntroAction.RequestQuestions)
    }


    private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            // Page 0 gives 100 and page 2 gives 300, so the indicator's max must be 100 times the
            // page count.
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
