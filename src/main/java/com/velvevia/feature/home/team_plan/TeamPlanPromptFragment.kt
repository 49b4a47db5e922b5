/*
 * Shows the team plan prompt. It inflates the layout, pads the root for window insets and darkens
 * the status bar. It then wires the toolbar menu and the main button to listeners that receive
 * this fragment.
 */
package com.velvevia.feature.home.team_plan

import com.velvevia.databinding.FragmentTeamPlanPromptBinding
import teamplan.TeamPlanButtonClickListener
import teamplan.TeamPlanMenuClickListener
import app.ui.insets.paddingInsetsListener
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.velvevia.R
import e3.BaseFragment
import app.ui.util.setDarkStatusBarColor
import app.ui.insets.applyInitialPadding

class TeamPlanPromptFragment : BaseFragment() {
    /**
     * Set in onCreateView and cleared in onDestroyView, so the fragment keeps no views once its
     * view is destroyed.
     */
    private var binding: FragmentTeamPlanPromptBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentTeamPlanPromptBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // onViewCreated runs after onCreateView has set binding, so the unwrap holds here.
        val binding = binding!!
        binding.root.applyInitialPadding(paddingInsetsListener())
        setDarkStatusBarColor()
        // The menu is inflated before its click listener is attached.
        binding.toolbar.inflateMenu(R.menu.menu_team_plan_toolbar)
        binding.toolbar.setOnMenuItemClickListener(TeamPlanMenuClickListener(this))
        binding.button.setOnClickListener(TeamPlanButtonClickListener(this))
    }
}
