/*
 * Hosts the stats home screen, a toolbar above a RecyclerView filled by GrowItemAdapter. Once the
 * view is created it observes two view model streams on the view lifecycle, routing list state to
 * HomeEventHandler and module progress to HomeUiRenderer, and then dispatches LoadChallenges.
 * Adapter callbacks can send a ticked challenge back through updateDailyChallenge. The binding
 * exists only between onCreateView and onDestroyView.
 */
package com.velvevia.feature.stats.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import com.velvevia.library.core.base.BaseFragment
import com.velvevia.library.core.base.State
import app.resources.ResourceProvider
import app.ui.DualSupplier
import app.ui.HomeEventHandler
import app.ui.HomeUiRenderer
import app.ui.NavigateAction
import androidx.fragment.app.viewModels
import app.databinding.GrowHomeBinding
import app.lifecycle.observe
import app.model.DailyChallenge
import callbacks.IndexedCallback
import app.ui.GrowItemAdapter
import app.ui.MenuClickListener
import app.ui.decoration.SpacingItemDecoration
import app.ui.insets.PaddingInsetsListener
import app.ui.insets.TopPaddingInsetsApplier
import app.ui.insets.WindowInsetsHelper
import app.ui.util.setLightStatusBarColor
import com.velvevia.feature.stats.R
import dagger.hilt.android.AndroidEntryPoint

/**
 * @see GrowHomeViewModel
 * @see GrowHomeAction
 */
@AndroidEntryPoint
class GrowHomeFragment : BaseFragment() {

    private val viewModel: GrowHomeViewModel by viewModels()

    /**
     * Created on first use and kept for the fragment's whole life, across view recreations;
     * requireContext means it must not be touched before the fragment is attached.
     */
    val adapter: GrowItemAdapter by lazy {
        GrowItemAdapter(NavigateAction(this), ResourceProvider(requireContext()), DualSupplier(this, 0), IndexedCallback(this, 1))
    }

    var binding: GrowHomeBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = GrowHomeBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaching the long-lived adapter lets the destroyed RecyclerView be released; the !!
        // assumes onCreateView produced a binding.
        binding!!.apply {
            rvList.adapter = null
        }
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setLightStatusBarColor(true)

        val lifecycleOwner = viewLifecycleOwner
        // Observing through the view lifecycle owner ties delivery to this view, so updates stop
        // when the view is destroyed.
        lifecycleOwner.observe(viewModel.state, ::updateState)

        // value here is the lazy's MutableStateFlow, created on this first access; it holds null
        // until progress has loaded.
        lifecycleOwner.observe(viewModel.moduleProgress.value, ::updateModuleProgressState)

        binding!!.apply {
            // Keep the toolbar's initial padding and adjust it when window insets are applied
            val insetsApplier = TopPaddingInsetsApplier()
            // Captured before the listener is installed, so it holds the layout's own padding
            // rather than a value already adjusted for insets.
            val initialPadding = WindowInsetsHelper.InitialPadding(
                toolbar.paddingLeft,
                toolbar.paddingTop,
                toolbar.paddingRight,
                toolbar.paddingBottom
            )
            ViewCompat.setOnApplyWindowInsetsListener(
                toolbar,
                PaddingInsetsListener(initialPadding, insetsApplier)
            )
            toolbar.setTitle(R.string.stats)
            toolbar.inflateMenu(R.menu.stats)
            toolbar.setOnMenuItemClickListener(MenuClickListener(this@GrowHomeFragment))
            val sectionItemDecoration =
                SpacingItemDecoration(resources.getDimension(R.dimen.spacing_section).toInt())
            rvList.adapter = adapter
            rvList.addItemDecoration(sectionItemDecoration)
        }

        // Runs on every view creation, so coming back from the back stack reloads the data.
        viewModel.dispatch(GrowHomeAction.LoadChallenges)
    }

    /** Stores a challenge ticked or unticked on the list. */
    internal fun updateDailyChallenge(challenge: DailyChallenge) =
        viewModel.dispatch(GrowHomeAction.UpdateDailyChallenge(challenge))

    /** Shows the loaded grow items in the list. */
    private fun updateState(state: State) = HomeEventHandler(this)(state)

    /** Shows the current module's progress, minutes meditated and streak. */
    private fun updateModuleProgressState(state: State) = HomeUiRenderer(this)(state)
}
