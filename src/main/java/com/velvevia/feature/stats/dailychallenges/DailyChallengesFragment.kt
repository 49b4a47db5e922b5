/*
 * Hosts the daily challenges list. It inflates the view binding, connects the toolbar to
 * navigation, observes the view model's state and sends LoadAction once the view exists. The
 * adapter is created lazily through DailyChallengeFunction and attached to the RecyclerView in
 * onViewCreated. The binding is valid only between onCreateView and onDestroyView.
 */
package com.velvevia.feature.stats.dailychallenges

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.setupWithNavController
import challenges.BaseFragment
import com.velvevia.library.core.base.observe
import app.stats.dailychallenge.DailyChallengeEventReference
import app.stats.dailychallenge.DailyChallengeFunction
import com.velvevia.feature.stats.R
import databinding.DailyChallengesBinding
import insets.applyBottomInsets
import ui.setDarkStatusBarColor

class DailyChallengesFragment: BaseFragment() {
    private var _binding: DailyChallengesBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView.
     */
    internal val binding: DailyChallengesBinding
        get() = _binding!!

    internal val viewModel: Lazy<DailyChallengeViewModel> = viewModels()
    internal val adapter: Lazy<DailyChallengesAdapter> =
        lazy { DailyChallengeFunction(this, 0)() as DailyChallengesAdapter }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = DailyChallengesBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The adapter lives as long as the fragment, so it is detached from the old RecyclerView
        // before the binding reference is dropped.
        binding.recyclerView.adapter = null
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.root.applyBottomInsets()

        setDarkStatusBarColor()
        binding.toolbar.apply {
            setupWithNavController(findNavController())
            setTitle(R.string.daily_challenges)
        }

        // Observation starts before LoadAction is sent, so the state produced by loading reaches
        // DailyChallengeEventReference.
        viewLifecycleOwner.observe(viewModel.value.state, DailyChallengeEventReference(this))
        binding!!.recyclerView.adapter = adapter.value
        viewModel.value.onAction(DailyChallengeAction.LoadAction)
    }

}
