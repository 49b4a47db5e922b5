package com.quararo.settings.menu

import A2.r_2
import A6.z_2
import B0.f_2
import T.O_2
import android.content.pm.PackageInfo
import android.os.Bundle
import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import app.paywall.ui.MultiModeCallback
import com.velvevia.R
import com.velvevia.library.ui.component.VelveViaProgressRetry
import com.google.android.material.snackbar.Snackbar
import databinding.SettingsScreenBinding
import environment.BuildEnvironment
import com.velvevia.library.core.base.observe
import app.ui.insets.PaddingInsetsListener
import app.ui.insets.WindowInsetsHelper
import lambdas.FragmentLazyInitializer
import settings.SettingsBaseFragment
import settings.SnackbarActionListener
import settings.UpdateEffectReference
import settings.UpdateLoadingReference
import settings.UpdateStateReference
import statusbar.StatusBarUtils

/**
 * Settings menu. View model state, effects and loading are observed only for the lifetime of the
 * view.
 */
class SettingsFragment : SettingsBaseFragment() {

    var binding: SettingsScreenBinding? = null

    val viewModel: SettingsViewModel by viewModels()

    /**
     * Created on first access of value and kept for the fragment's whole life, not the view's, so
     * it outlives each RecyclerView it is attached to.
     */
    val adapter = lazy(FragmentLazyInitializer(this, 1))

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(2131492950, container, false)
        val layout = view as ConstraintLayout
        // Each required view is looked up in turn; the first missing id is reported
        var missingId = 2131296547
        val progressRetry = z_2.a(2131296547, view) as VelveViaProgressRetry?
        if (progressRetry != null) {
            missingId = 2131296892
            val recyclerView = z_2.a(2131296892, view) as RecyclerView?
            if (recyclerView != null) {
                missingId = 2131297042
                val toolbar = z_2.a(2131297042, view) as Toolbar?
                if (toolbar != null) {
                    missingId = 2131297061
                    val versionText = z_2.a(2131297061, view) as TextView?
                    if (versionText != null) {
                        // The same ConstraintLayout is passed twice, as root and as
                        // settingsContainer, which showSnackbar anchors to.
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
        // Detaching lets the destroyed RecyclerView be released while the adapter lives on. This
        // must run before binding is cleared, or binding!! throws.
        binding!!.recyclerView.adapter = null
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Tied to viewLifecycleOwner so the callbacks stop at onDestroyView, when binding becomes
        // null.
        viewLifecycleOwner.observe(viewModel.state,
            UpdateStateReference(1, this, SettingsFragment::class.java, "updateState",
                "updateState(Lcom/velvevia/library/core/base/State;)V", 0))
        viewLifecycleOwner.observe(viewModel.effect,
            UpdateEffectReference(1, this, SettingsFragment::class.java, "updateEffect",
                "updateEffect(Lcom/velvevia/library/core/base/Effect;)V", 0))
        viewLifecycleOwner.observe(viewModel.loading,
            UpdateLoadingReference(1, this, SettingsFragment::class.java, "updateLoading",
                "updateLoading(Lcom/velvevia/library/core/base/Loading;)V", 0))

        val screenBinding = binding!!
        StatusBarUtils.setDarkStatusBarColor(this)

        // Window insets are applied on top of the root's initial padding
        val root: View = screenBinding.root
        val callback = MultiModeCallback(1)
        val initialPadding = WindowInsetsHelper.InitialPadding(root.paddingLeft, root.paddingTop, root.paddingRight, root.paddingBottom)
        O_2.d_2.m(root, PaddingInsetsListener(initialPadding, callback))

        f_2.b(screenBinding.toolbar, r_2.a(this))

        screenBinding.recyclerView.adapter = adapter.value as SettingsAdapter

        try {
            // Any failure here, such as NameNotFoundException, is logged and leaves the version
            // text unset, and the load at the end still runs.
            val packageInfo: PackageInfo = requireContext().packageManager.getPackageInfo(requireContext().packageName, 0)
            with(binding!!.versionText) {
                // The first three build environments carry the "release" label
                val buildTypeText = when (BuildEnvironment.current().ordinal) {
                    0, 1, 2 -> {
                        getString(R.string.version_type_format, packageInfo.versionName, "release")
                    }

                    else -> {
                        // Every other environment shows only versionName, without a build label.
                        getString(R.string.version_format, packageInfo.versionName)
                    }
                }

                text = buildTypeText
                append(Html.fromHtml("<br><b>Patched by:&nbsp;</b><font color=\"#FF9300\"><a href=https://t.me/SampleChannel>SampleChannel</a></font> \uD83D\uDC7B"))
                // Without LinkMovementMethod the appended anchor renders as plain text and does
                // not respond to taps.
                movementMethod = LinkMovementMethod.getInstance()
                gravity = Gravity.CENTER_HORIZONTAL
            }
        } catch (e: Exception) {
            logging.AppLogger.info("Error getting package info: $e")
        }

        // Sent last, once the observers and the adapter are in place.
        viewModel.onAction(SettingsEvent.LoadEvent)
    }

    /**
     * Valid only while the view exists, since binding!! throws otherwise. The OK action receives
     * this same snackbar.
     */
    fun showSnackbar(@StringRes message: Int) {
        val snackbar = Snackbar.make(binding!!.settingsContainer, requireContext().getString(message), Snackbar.LENGTH_LONG)
        snackbar.setAction(R.string.ok, SnackbarActionListener(snackbar))
        snackbar.show()
    }

}
