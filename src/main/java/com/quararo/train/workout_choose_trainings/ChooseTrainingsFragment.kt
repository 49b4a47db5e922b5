/*
 * Shows a paged list of training days with sticky section headers and hands the chosen days back
 * to the caller. The days passed in the navigation argument seed selectedTrainings only once. That
 * list is copied into the adapter's selectedItems each time the view is built. StateRenderer
 * renders the view model's state, and the filter is cleared whenever the view is created.
 * returnSelectedTrainings packs the selection as a fragment result under the "workout_training"
 * key, then closes the screen through ModuleNavigator.
 */
package com.quararo.train.workout_choose_trainings

import app.train.addworkout.WorkoutTrainingItem
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import app.paywall.ui.MultiModeCallback
import results.FragmentResults
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.ui.setupWithNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.velvevia.library.core.base.BaseFragment
import com.velvevia.library.core.base.observe
import com.velvevia.library.core.base.State
import app.train.choose.BackPressCallback
import app.train.choose.ChipListUpdater
import app.train.choose.ChooseTrainingsFragmentArgs
import app.train.choose.ErrorSnackbarAction
import app.train.choose.ScrollToTopObserver
import app.train.choose.StateRenderer
import app.train.choose.ToolbarBackListener
import com.velvevia.databinding.ChooseTrainingsBinding
import app.ui.insets.PaddingInsetsListener
import app.ui.insets.WindowInsetsHelper
import deeplink.ModuleNavigator

class ChooseTrainingsFragment : BaseFragment() {

    val viewModel: ChooseTrainingsViewModel by viewModels()
    private val args: ChooseTrainingsFragmentArgs by navArgs()

    /**
     * Lives on the fragment instance, not the view, so picks survive view recreation; every entry
     * must be a DayItem or the cast in returnSelectedTrainings throws.
     */
    val selectedTrainings = mutableListOf<ListItem>()
    /**
     * Guards the one-time seeding so a recreated view does not add the incoming days again as
     * duplicates.
     */
    private var incomingApplied = false
    private var _binding: ChooseTrainingsBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; throws NullPointerException outside that
     * window.
     */
    val binding get() = _binding!!
    var adapter: ChooseTrainingsAdapter? = null
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = ChooseTrainingsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * Maps each selected row back to its Day and posts the result before ModuleNavigator closes
     * this screen.
     */
    fun returnSelectedTrainings() {
        FragmentResults.setResult(
            bundleOf("workout_training" to WorkoutTrainingItem(selectedTrainings.map { (it as ListItem.DayItem).day })),
            this,
            "workout_training",
        )
        ModuleNavigator.close(this)
    }

    // The screen's own state reader; StateRenderer, the fuller copy, is the one observed.
    private fun updateState(state: State) {
        if (state is ScreenState.TrainingsState) {
            adapter?.submitData(viewLifecycleOwner.lifecycle, state.trainingItems)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.toolbar.setupWithNavController(findNavController())
        binding.toolbar.setNavigationOnClickListener(ToolbarBackListener(this))

        viewLifecycleOwner.observe(viewModel.state, StateRenderer(this))

        // Rebuilt on every view creation, with each row unselected, but only added to the
        // selection on the first pass.
        val incomingTrainings = args.chooseTrainingsArgs.trainings.map { day -> day.toListItem() }
        // Window insets are applied on top of the root's initial padding
        val root = binding.root
        val initialPadding = WindowInsetsHelper.InitialPadding(
            root.paddingLeft,
            root.paddingTop,
            root.paddingRight,
            root.paddingBottom
        )
        ViewCompat.setOnApplyWindowInsetsListener(root, PaddingInsetsListener(initialPadding, MultiModeCallback(1)::applyInsets))
        if (!incomingApplied) {
            selectedTrainings.addAll(incomingTrainings)
            incomingApplied = true
        }

        adapter = ChooseTrainingsAdapter(
            ChipListUpdater(this),
            ErrorSnackbarAction(this),
        )
        binding.recycler.layoutManager = LinearLayoutManager(requireContext())
        binding.recycler.adapter = adapter
        // Done after the adapter is created so earlier picks, including the seeded days, show as
        // selected on a fresh view.
        adapter?.selectedItems?.addAll(selectedTrainings)
        // The cast requires ChooseTrainingsAdapter to implement StickyHeaderListener, or a
        // ClassCastException is thrown here.
        binding.recycler.addItemDecoration(
            StickyHeaderDecoration(adapter as StickyHeaderDecoration.StickyHeaderListener)
        )
        adapter?.registerAdapterDataObserver(ScrollToTopObserver(this))

        // Sent on every view creation, so coming back to this screen resets any category filter.
        viewModel.action(FilterAction.ClearFilter)

        val backCallback = BackPressCallback(this)
        // Bound to viewLifecycleOwner, so the callback is removed when the view is destroyed and
        // is not stacked on recreation.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            backCallback
        )
    }
}
