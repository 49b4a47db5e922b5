/*
 * Shows a full-screen WebView that loads a URL from the navigation arguments, with a toolbar
 * titled from the same arguments and a retry control. onCreateView inflates the layout and builds
 * the binding from three child views found by ID, and throws with the resource name of the first
 * one that is missing. onViewCreated then sets up insets, the toolbar, the WebView clients and the
 * retry action, and loads the URL last. onDestroyView destroys the WebView and clears the binding,
 * so binding is non-null only between view creation and view destruction.
 */
package com.quararo.settings.web_view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.navigation.NavArgsLazy
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.setupWithNavController
import app.paywall.ui.MultiModeCallback
import com.velvevia.library.ui.component.VelveViaProgressRetry
import e3.BaseFragment
import app.ui.util.BackKeyListener
import app.ui.util.setDarkStatusBarColor
import app.ui.insets.PaddingInsetsListener
import app.ui.insets.WindowInsetsHelper
import com.velvevia.databinding.FragmentWebViewBinding
import app.webview.WebPageClient
import app.webview.WebProgressClient
import app.webview.WebViewArgs
import app.webview.WebViewReloadAction

class WebViewFragment : BaseFragment() {
    @JvmField
    val navArgs = NavArgsLazy(WebViewArgs::class) {
        arguments ?: throw IllegalStateException("Fragment $this has null arguments")
    }

    @JvmField
    var binding: FragmentWebViewBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Inflates the layout and binds its required child views.
        val view = inflater.inflate(2131492955, container, false)
        // id is set to each view's ID before that view is looked up, so the exception below names
        // the view whose lookup failed; for example, if the toolbar is missing, id still holds the
        // toolbar's ID when control reaches the throw.
        var id = 2131296547
        val retry = view.findViewById<VelveViaProgressRetry>(2131296547)
        if (retry != null) {
            id = 2131297042
            val toolbar = view.findViewById<Toolbar>(2131297042)
            if (toolbar != null) {
                id = 2131297166
                val webView = view.findViewById<WebView>(2131297166)
                if (webView != null) {
                    val layout = view as ConstraintLayout
                    binding = FragmentWebViewBinding(layout, retry, toolbar, webView)
                    return layout
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The WebView is destroyed while the binding still references it, because once the binding
        // is nulled the fragment has no other reference to it.
        binding!!.webView.destroy()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setDarkStatusBarColor()

        val root: View = binding!!.root
        val callback = MultiModeCallback(1)
        val initialPadding = WindowInsetsHelper.InitialPadding(
            root.paddingLeft,
            root.paddingTop,
            root.paddingRight,
            root.paddingBottom,
        )
        // The root's padding is read before the listener is installed, so the listener receives
        // the padding the layout was inflated with.
        ViewCompat.setOnApplyWindowInsetsListener(root, PaddingInsetsListener(initialPadding, callback::applyInsets))

        binding!!.toolbar.apply {
            title = navArgs.value.title
            setupWithNavController(findNavController())
        }

        binding!!.webView.run {
            setOnKeyListener(BackKeyListener(this))

            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true

            webViewClient = WebPageClient(this@WebViewFragment)
            webChromeClient = WebProgressClient(this@WebViewFragment)
        }

        binding!!.retry.setOnRetryClickListener(WebViewReloadAction(this))
        // Loading happens only after the clients and the retry action are attached, so the first
        // page load already reports to them.
        binding!!.webView.loadUrl(navArgs.value.url)
    }
}
