/*
 * Hosts the training search screen: it inflates the layout with a shared-element move transition
 * and wires the search field, list and view model together. Typed text reaches the view model
 * through a SearchTextWatcher, and the view model's state and effect streams are observed for the
 * view's lifetime by handlers built from this fragment.
 */
package com.quararo.train.search_training

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.fragment.app.viewModels
import androidx.transition.TransitionInflater
import app.ui.insets.PaddingInsetsListener
import app.ui.insets.WindowInsetsHelper
import app.ui.util.setLightStatusBarColor
import app.paywall.ui.MultiModeCallback
import com.velvevia.databinding.SearchTrainingBinding
import com.velvevia.library.core.base.BaseFragment
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import java.util.concurrent.TimeUnit
import com.velvevia.library.core.base.observe
import train.search.EventHandler
import train.search.ItemClickHandler
import train.search.StateHandler
import train.search.TrainingListAdapter

class SearchTrainingFragment : BaseFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView; the !! uses are only valid between those
     * two calls.
     */
    private var binding: SearchTrainingBinding? = null
    val viewModel: SearchTrainingViewModel by viewModels()
    /**
     * Created on first use and kept for the fragment's life, outliving each view and its binding.
     */
    val adapter by lazy { TrainingListAdapter(ItemClickHandler(this)) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = SearchTrainingBinding.inflate(inflater, container, false)

        val context = requireContext()
        val inflater = TransitionInflater.from(context)
        val transition = inflater.inflateTransition(android.R.transition.move)
        sharedElementEnterTransition = transition

        // Holds back the enter transition; after 300 ms the framework starts it anyway.
        postponeEnterTransition(300L, TimeUnit.MILLISECONDS)

        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaches the long-lived adapter so it no longer points at the destroyed RecyclerView.
        binding!!.recyclerView.adapter = null
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.observe(viewModel.state, EventHandler(this))
        viewLifecycleOwner.observe(viewModel.effect, StateHandler(this))
        setLightStatusBarColor(false)
        with (binding!!) {
            // Window insets are applied on top of the root's initial padding
            val initialPadding = WindowInsetsHelper.InitialPadding(
                root.paddingLeft,
                root.paddingTop,
                root.paddingRight,
                root.paddingBottom
            )
            ViewCompat.setOnApplyWindowInsetsListener(root, PaddingInsetsListener(initialPadding, MultiModeCallback(1)::applyInsets))
            searchInput.requestFocus()
            // The keyboard is shown only if focus was actually taken, and the request is posted so
            // it runs once the field is attached to the window.
            if (searchInput.isFocused) {
                searchInput.post { WindowCompat.getInsetsController(requireActivity().window, searchInput).show(WindowInsetsCompat.Type.ime()) }
            }
            recyclerView.adapter = adapter
            inputLayout.setStartIconOnClickListener { requireActivity().onBackPressed() }
            searchInput.addTextChangedListener(SearchTextWatcher(this@SearchTrainingFragment))
        }
    }
}
