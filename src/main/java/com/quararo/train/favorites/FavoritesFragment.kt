/*
 * Shows the favorites list. The fragment inflates and binds the layout, sets the toolbar menu,
 * pads the root for window insets, attaches the adapter and asks the view model to fetch. State is
 * observed on the view lifecycle and handled by FavoritesStateHandler, and menu clicks go to
 * FavoritesMenuClickListener. The binding is valid only between onCreateView and onDestroyView.
 */
package com.quararo.train.favorites

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import app.paywall.ui.MultiModeCallback
import androidx.fragment.app.viewModels
import app.favorites.FavoritesAdapter
import app.favorites.FavoritesMenuClickListener
import app.favorites.FavoritesStateHandler
import app.favorites.FavoritesViewModel
import app.ui.util.setDarkStatusBarColor
import com.velvevia.R
import com.velvevia.databinding.FragmentFavoritesBinding
import deeplink.ModuleNavDirections
import deeplink.ModuleNavigator
import trainingaudio.ModuleStateArgs
import app.ui.insets.PaddingInsetsListener
import app.ui.insets.WindowInsetsHelper
import com.velvevia.library.core.base.BaseFragment
import com.velvevia.library.core.base.observe

class FavoritesFragment : BaseFragment() {

    private var _binding : FragmentFavoritesBinding? = null

    /**
     * Throws if read before onCreateView or after onDestroyView, because _binding is null then.
     */
    val binding get() = _binding!!

    private val viewModel by viewModels<FavoritesViewModel>()

    /**
     * A row tap plays that day's training.
     */
    val adapter by lazy {
        // The adapter is created once per fragment, so it outlives each view. A day with no
        // training passes an empty content identifier.
        FavoritesAdapter { item ->
            val args = ModuleStateArgs(item.day.training?.contentIdentifier.orEmpty())
            ModuleNavigator.navigateToLink(this, ModuleNavDirections.TrainingAudio(args), ModuleNavigator.forwardNavOptions)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        val view = inflater.inflate(R.layout.fragment_favorites, container, false)

        _binding = FragmentFavoritesBinding.bind(view)

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setDarkStatusBarColor()

        // Using viewLifecycleOwner stops observation when the view is destroyed, even if the
        // fragment itself lives on.
        viewLifecycleOwner.observe(viewModel.state, FavoritesStateHandler(this))

        binding.toolbar.apply {
            //init toolbar
            setTitle(R.string.action_favorites)

            inflateMenu(R.menu.menu_favorites)

            setOnMenuItemClickListener(FavoritesMenuClickListener(this@FavoritesFragment))
        }

        // pad the root view for window insets, starting from its initial padding
        val root = binding.root
        val initialPadding = WindowInsetsHelper.InitialPadding(root.paddingLeft, root.paddingTop, root.paddingRight, root.paddingBottom)
        ViewCompat.setOnApplyWindowInsetsListener(root, PaddingInsetsListener(initialPadding, MultiModeCallback(1)::applyInsets))

        binding.recyclerView.adapter = adapter

        // Runs on every view creation, so a view rebuilt from the back stack fetches again.
        viewModel.onAction(FavoritesAction.FetchAction)
    }

    override fun onDestroyView() {

        super.onDestroyView()

        // Detaching the long-lived adapter keeps it from holding the destroyed RecyclerView.
        binding.recyclerView.apply {
            adapter = null
        }

        // Must come after the adapter is cleared, since clearing it reads the binding.
        _binding = null

    }

}
