/*
 * Shows the module list screen. onCreateView inflates the binding. onViewCreated subscribes
 * handler objects to the view model's state and effect streams, sets up the toolbar, list, retry
 * and title views, and then starts the first fetch. fetchModules hides the retry view and then
 * asks the view model to load. The binding exists only while the view does, and onDestroyView
 * detaches the adapter before clearing it.
 */
package com.quararo.train.module_list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.fragment.app.viewModels
import app.ui.insets.PaddingInsetsListener
import app.ui.insets.TopPaddingInsetsApplier
import app.ui.insets.WindowInsetsHelper
import com.velvevia.library.core.base.BaseFragment
import com.velvevia.library.core.base.observe
import app.ui.util.setLightStatusBarColor
import com.velvevia.R
import com.velvevia.databinding.ModuleListBinding
import modulelist.ModuleActionHandler
import modulelist.ModuleClickHandler
import modulelist.ModuleEventHandler
import modulelist.ModuleListAdapter
import modulelist.ModuleListViewModel
import modulelist.RefreshAction
import modulelist.SearchClickListener
import modulelist.ToolbarMenuListener

class ModuleListFragment : BaseFragment() {
    /**
     * Scoped to the fragment, so it survives view recreation while the fragment itself stays.
     */
    private val viewModel: ModuleListViewModel by viewModels()
    /**
     * Created on first access and kept for the fragment's lifetime, so a recreated view reuses the
     * same adapter instance.
     */
    val adapter by lazy { ModuleListAdapter(ModuleClickHandler(this)) }

    var binding: ModuleListBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = ModuleListBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Both subscriptions are made before fetchModules runs at the end of this method, so the
        // first fetch's state and effects already have handlers attached.
        viewLifecycleOwner.observe(viewModel.state, ModuleEventHandler(this))
        viewLifecycleOwner.observe(viewModel.effect, ModuleActionHandler(this))

        binding!!.run {
            toolbar.apply {
                // The insets listener starts from the toolbar's initial padding
                val initialPadding = WindowInsetsHelper.InitialPadding(paddingLeft, paddingTop, paddingRight, paddingBottom)
                ViewCompat.setOnApplyWindowInsetsListener(this, PaddingInsetsListener(initialPadding, TopPaddingInsetsApplier()))
                setTitle(R.string.modules_title)
                inflateMenu(R.menu.train_toolbar_menu)
                setOnMenuItemClickListener(ToolbarMenuListener(this@ModuleListFragment))
            }
            this@ModuleListFragment.setLightStatusBarColor(true)

            recyclerView.adapter = adapter
            retry.setOnRetryClickListener { RefreshAction(this@ModuleListFragment).invoke() }
            titleText.setOnClickListener(SearchClickListener(this@ModuleListFragment))
        }

        fetchModules()

    }

    fun fetchModules() {
        // Uses !!, so this must only be called while the view exists, between onCreateView and
        // onDestroyView.
        binding!!.retry.hideRetry()
        // Start fetching process in ViewModel's lifecycle coroutine
        viewModel.fetchModules()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The lazy adapter outlives the view, so it is detached first to stop it staying attached
        // to the old RecyclerView.
        binding!!.recyclerView.adapter = null
        binding = null
    }

}
