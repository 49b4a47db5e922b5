/*
 * Shows a module's training days in a pager with a carousel page transformer and drives the screen
 * through the view model. The fragment dispatches events, and a state observer and an effect
 * observer, each given this fragment, render what comes back. On view creation it sets up insets,
 * the pager and the retry and back buttons, then starts observing. After that it requests the days
 * and reports the screen as created and resumed. The binding exists only between onCreateView and
 * onDestroyView, so each binding!! access assumes a live view.
 */
package com.quararo.train.module_view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.velvevia.library.core.base.BaseFragment
import com.velvevia.library.core.base.observe
import app.train.moduleview.DayEventHandler
import app.train.moduleview.DayItemAdapter
import app.train.moduleview.DayStartHandler
import app.train.moduleview.ModuleEventObserver
import app.train.moduleview.ModuleStateObserver
import app.train.moduleview.ModuleViewFragmentArgs
import app.ui.carousel.CarouselPageTransformer
import app.ui.insets.TopMarginInsetsListener
import app.ui.util.setDarkStatusBarColor
import com.velvevia.databinding.ModuleViewBinding
import deeplink.ModuleNavDirections
import deeplink.ModuleNavigator

class ModuleViewFragment : BaseFragment() {

    /**
     * Its moduleId selects which module's days are fetched on every load and retry.
     */
    private val argsLazy by navArgs<ModuleViewFragmentArgs>()

    private val viewModelLazy: Lazy<ModuleViewViewModel> = viewModels()

    // A locked training or lesson opens the pay wall.
    internal val adapterLazy = lazy {
        // Built lazily on first use, once per fragment instance, so the same adapter outlives view
        // recreation.
        DayItemAdapter(DayStartHandler(this), {
            ModuleNavigator.navigateToLink(this, ModuleNavDirections.PayWallLink, ModuleNavigator.forwardNavOptions)
        }, DayEventHandler(this))
    }

    /**
     * Set in onCreateView and cleared in onDestroyView.
     */
    internal var binding: ModuleViewBinding? = null
    /**
     * Set from the gift-mode status effect; initialization state plays no part in this fragment's
     * flow.
     */
    internal var isInitialized = false

    internal val viewModel: ModuleViewViewModel by viewModelLazy
    private val adapter by adapterLazy

    private fun loadTrainingDays() {
        // Clears any retry prompt before each fetch, whether first load or retry tap.
        binding!!.retry.hideRetry()
        viewModel.dispatch(ModuleViewEvent.FetchTrainingDays(argsLazy.moduleId))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ModuleViewBinding.inflate(inflater, container, false).also { binding = it }.root

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaching the adapter lets the old pager views be released while the adapter itself
        // stays with the fragment.
        binding!!.pager.adapter = null
        binding = null
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        setDarkStatusBarColor()

        // Window insets are added on top of the spacer's original top margin
        val topSpace = binding!!.topSpace
        // Without margin params no insets listener is installed and the spacer keeps its layout.
        val params = topSpace.layoutParams as? ViewGroup.MarginLayoutParams
        if (params != null) {
            ViewCompat.setOnApplyWindowInsetsListener(topSpace, TopMarginInsetsListener(params, params.topMargin))
        }

        binding!!.pager.apply {
            adapter = this@ModuleViewFragment.adapter
            // Unclipped children and three retained pages on each side keep neighbouring pages
            // laid out and visible beside the current one.
            clipToPadding = false
            clipChildren = false
            offscreenPageLimit = 3

            val pageTransformer = CarouselPageTransformer(resources)
            setPageTransformer(pageTransformer)
        }

        binding!!.retry.setOnRetryClickListener {
            loadTrainingDays()
        }

        binding!!.backButton.setOnClickListener {
            findNavController().popBackStack()
        }

        // Observing the states
        viewLifecycleOwner.observe(
            viewModel.state,
            ModuleStateObserver(0, this)
        )

        // Observing the effects
        viewLifecycleOwner.observe(
            viewModel.effect,
            ModuleEventObserver(0, this)
        )

        // Fetching after the observers are attached means the state it produces has a registered
        // receiver.
        loadTrainingDays()

        // Both events go out on each view creation, created first; nothing here sends them on a
        // later onResume.
        viewModel.dispatch(ModuleViewEvent.ScreenCreated)
        viewModel.dispatch(ModuleViewEvent.ScreenResumed)
    }
}
