/*
 * Shows the list of workouts after setting up the toolbar, window insets and list adapter. It then
 * registers observers for the view model's state and effects before asking the view model to start
 * observing workouts. State updates go to WorkoutsStateObserver and effects go to
 * WorkoutNavigationObserver. The adapter lives as long as the fragment, but the binding lives only
 * as long as the view.
 */
package com.quararo.train.workouts

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.setupWithNavController
import app.workout.AddWorkoutClickListener
import app.workout.WorkoutAdapterFactory
import app.workout.WorkoutNavigationObserver
import app.workout.WorkoutsStateObserver
import app.paywall.ui.MultiModeCallback
import app.ui.insets.PaddingInsetsListener
import app.ui.insets.WindowInsetsHelper
import app.ui.util.setLightStatusBarColor
import com.velvevia.R
import com.velvevia.databinding.WorkoutsBinding
import com.velvevia.library.core.base.BaseFragment
import com.velvevia.library.core.base.observe
import io.branch.referral.BranchUniversalObject

class WorkoutsFragment : BaseFragment() {
    val viewModel: WorkoutsViewModel by viewModels()
    /**
     * The factory builds the adapter once, on first access, and the same adapter is reused each
     * time the view is recreated.
     */
    val adapter by lazy(WorkoutAdapterFactory(this))
    var binding: WorkoutsBinding? = null
    /**
     * The share object of the workout being shared, kept while its link is generated.
     */
    lateinit var buo: BranchUniversalObject
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding = WorkoutsBinding.bind(inflater.inflate(R.layout.workouts, container, false))
        this.binding = binding
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaches the fragment-lifetime adapter from the old list view. This must run before the
        // binding is cleared, or the double-bang would throw.
        binding!!.recyclerView.adapter = null
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setLightStatusBarColor(true)
        binding!!.toolbar.apply {
            setupWithNavController(findNavController())
            setTitle(R.string.train)
        }
        // Window insets are applied on top of the root's initial padding
        val root = binding!!.root
        // The root's padding is read here, before any insets arrive, so it is the layout's own
        // padding.
        ViewCompat.setOnApplyWindowInsetsListener(
            root,
            PaddingInsetsListener(
                WindowInsetsHelper.InitialPadding(root.paddingLeft, root.paddingTop, root.paddingRight, root.paddingBottom),
                MultiModeCallback(1)::applyInsets
            )
        )
        binding!!.recyclerView.adapter = adapter
        binding!!.addWorkoutLayout.setOnClickListener(AddWorkoutClickListener(this))
        viewLifecycleOwner.observe(viewModel.state, WorkoutsStateObserver(this))
        viewLifecycleOwner.observe(viewModel.effect, WorkoutNavigationObserver(this))
        // Sent only after both observers are registered, and sent again each time the view is
        // created.
        viewModel.onAction(WorkoutsEvent.ObserveWorkouts)
    }
}
