/*
 * Builds the settings screen: a toolbar, a list of menu rows, a progress/retry control and a
 * version label. Once the view exists, it observes the view model's state, effect and loading
 * flows, then dispatches the load event. Fetched rows go to the list adapter, subscription status
 * effects become snackbars, and loading values toggle the progress indicator. Row clicks arrive in
 * onClick, which opens a module link, navigates to the about screen, hands a URL to the tab
 * launcher, or sends an action to the view model.
 */
package com.quararo.settings.menu

import android.content.pm.PackageInfo
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.setupWithNavController
import androidx.recyclerview.widget.RecyclerView
import app.paywall.ui.MultiModeCallback
import com.quararo.settings.R
import com.velvevia.library.ui.component.VelveViaProgressRetry
import com.google.android.material.snackbar.Snackbar
import databinding.SettingsScreenBinding
import environment.BuildEnvironment
import flows.FlowObserver
import app.ui.insets.PaddingInsetsListener
import app.ui.insets.WindowInsetsHelper
import app.ui.insets.CustomTabLauncher
import lambdas.FragmentLazyInitializer
import settings.SettingsBaseFragment
import com.velvevia.library.core.base.Effect
import com.velvevia.library.core.base.Loading
import com.velvevia.library.core.base.State
import deeplink.ModuleNavDirections
import deeplink.ModuleNavigator
import settings.SettingsDestination
import settings.UpdateEffectReference
import settings.UpdateLoadingReference
import settings.UpdateStateReference
import statusbar.StatusBarUtils
import settings.SnackbarActionListener

class SettingsFragment : SettingsBaseFragment() {

    var binding: SettingsScreenBinding? = null

    /**
     * Scoped to this fragment, so the view model outlives view recreation and configuration
     * changes.
     */
    val viewModel: SettingsViewModel by viewModels()

    /**
     * Created on the first read of value and kept in the fragment, so one adapter instance serves
     * every view this fragment creates.
     */
    val adapter = lazy(FragmentLazyInitializer(this, 1))

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(2131492950, container, false)
        // The root must be a ConstraintLayout; it is passed to the binding twice.
        val layout = view as ConstraintLayout
        // Each required view is looked up in turn; the first missing id is reported
        var missingId = 2131296547
        val progressRetry = view.findViewById<VelveViaProgressRetry>(2131296547)
        if (progressRetry != null) {
            missingId = 2131296892
            val recyclerView = view.findViewById<RecyclerView>(2131296892)
            if (recyclerView != null) {
                missingId = 2131297042
                val toolbar = view.findViewById<Toolbar>(2131297042)
                if (toolbar != null) {
                    missingId = 2131297061
                    val versionText = view.findViewById<TextView>(2131297061)
                    if (versionText != null) {
                        binding = SettingsScreenBinding(layout, layout, progressRetry, recyclerView, toolbar, versionText)
                        return layout
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The adapter outlives the view through the lazy field, so it is detached first to stop it
        // keeping the old RecyclerView reachable.
        binding!!.recyclerView.adapter = null
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each flow is observed with viewLifecycleOwner, which ties delivery to the view rather
        // than to the fragment.
        FlowObserver.observe(viewLifecycleOwner, viewModel.state(),
            UpdateStateReference(1, this, SettingsFragment::class.java, "updateState",
                "updateState(Lcom/velvevia/library/core/base/State;)V", 0))
        FlowObserver.observe(viewLifecycleOwner, viewModel.effect(),
            UpdateEffectReference(1, this, SettingsFragment::class.java, "updateEffect",
                "updateEffect(Lcom/velvevia/library/core/base/Effect;)V", 0))
        FlowObserver.observe(viewLifecycleOwner, viewModel.loading(),
            UpdateLoadingReference(1, this, SettingsFragment::class.java, "updateLoading",
                "updateLoading(Lcom/velvevia/library/core/base/Loading;)V", 0))

        val screenBinding = binding!!
        // The status bar colour is set every time a view is created, because each view creation
        // passes through here.
        StatusBarUtils.setDarkStatusBarColor(this)

        // Window insets are applied on top of the root's initial padding
        val root: View = screenBinding.root
        val callback = MultiModeCallback(1)
        val initialPadding = WindowInsetsHelper.InitialPadding(root.paddingLeft, root.paddingTop, root.paddingRight, root.paddingBottom)
        ViewCompat.setOnApplyWindowInsetsListener(root, PaddingInsetsListener(initialPadding, callback::applyInsets))

        screenBinding.toolbar.setupWithNavController(findNavController())

        // The same adapter is reattached to each new RecyclerView and keeps the last submitted
        // list.
        screenBinding.recyclerView.adapter = adapter.value as SettingsAdapter
        // A retry tap goes to the view model as RetryEvent, not as a fresh LoadEvent.
        screenBinding.progressRetry.setOnRetryClickListener { viewModel.onAction(SettingsEvent.RetryEvent) }

        // getPackageInfo can throw if the package is not found; any exception here is only logged,
        // and the version label keeps its layout text.
        try {
            val packageInfo: PackageInfo = requireContext().packageManager.getPackageInfo(requireContext().packageName, 0)
            with(binding!!.versionText) {
                // The first three build environments carry the "release" label
                val buildTypeText = when (BuildEnvironment.current().ordinal) {
                    0, 1, 2 -> {
                        getString(R.string.version_type_format, packageInfo.versionName, "release")
                    }

                    else -> {
                        // For example, ordinal 3 or higher formats just the version name, without
                        // a type label.
                        getString(R.string.version_format, packageInfo.versionName)
                    }
                }

                text = buildTypeText
                // The label is centred horizontally once its text is set.
                gravity = Gravity.CENTER_HORIZONTAL
            }
        } catch (e: Exception) {
            logging.AppLogger.info("Error getting package info: $e")
        }

        // Dispatched last, after the observers and the adapter are in place, and again on every
        // view recreation, so the rows reload each time.
        viewModel.dispatch(SettingsEvent.LoadEvent)
    }

    /**
     * Shows a long snackbar with an OK action on the settings container; binding!! requires a live
     * view.
     */
    fun showSnackbar(@StringRes message: Int) {
        val snackbar = Snackbar.make(binding!!.settingsContainer, requireContext().getString(message), Snackbar.LENGTH_LONG)
        snackbar.setAction(R.string.ok, SnackbarActionListener(snackbar))
        snackbar.show()
    }

    internal fun updateState(state: State) {
        // Any other state type is ignored, leaving the current list unchanged.
        if (state is SettingsState.SettingsOptionsFetched) {
            // A copy, because the view model hands on the one shared list it adjusts in place.
            adapter.value.submitList(state.menuItems.toList())
        }
    }

    internal fun updateEffect(effect: Effect) {
        // Only status effects are acted on; the SubscriptionAction objects are ignored here.
        if (effect is Subscription.SubscriptionStatus) showSnackbar(effect.message)
    }

    internal fun updateLoading(loading: Loading) {
        // Other loading values do nothing, and the ?. calls skip the update once binding is null.
        when (loading) {
            Loading.PayWallActionSuccess -> binding?.progressRetry?.showProgress()
            Loading.PayWallActionError -> binding?.progressRetry?.hideProgress()
        }
    }

    override fun onClick(destination: SettingsDestination) {
        when (destination) {
            SettingsDestination.PAY_WALL -> open(ModuleNavDirections.PayWallLink)
            SettingsDestination.GIFT_PREMIUM -> open(ModuleNavDirections.GiftModePayWallLink)
            SettingsDestination.NOTIFICATIONS -> open(ModuleNavDirections.Notifications(true, false, false))
            SettingsDestination.RESTORE_PURCHASES -> viewModel.onAction(SettingsEvent.RestorePurchase)
            // This destination navigates by id inside the current graph, while the others go
            // through module links or the view model.
            SettingsDestination.ABOUT -> findNavController().navigate(R.id.aboutFragment)
            SettingsDestination.PRIVACY_POLICY -> open(
                ModuleNavDirections.WebPage(getString(R.string.settings_privacy_policy), getString(R.string.settings_privacy_policy_url))
            )
            SettingsDestination.REMOVE_DOWNLOADS -> viewModel.onAction(SettingsEvent.RemoveDownloads)
            SettingsDestination.MANAGE_SUBSCRIPTION -> {
                val url = getString(R.string.settings_manage_subscription_url)
                // The launcher gets a fallback that wraps the value it receives in a WebPage link
                // and opens it in the app.
                CustomTabLauncher.launchUrl(requireContext(), url) { open(ModuleNavDirections.WebPage(it)) }
            }
        }
    }

    private fun open(link: ModuleNavDirections) {
        // Every module link opens with the same forward navigation options.
        ModuleNavigator.navigateToLink(this, link, ModuleNavigator.forwardNavOptions)
    }

}
