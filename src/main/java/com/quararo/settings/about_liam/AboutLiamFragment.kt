/*
 * Shows the about screen by inflating its layout, checking it for six required views, then wiring
 * the toolbar, two tappable images and inset padding. onCreateView stores a binding holding the
 * root, both images and the toolbar. onViewCreated reads that binding with !!, so it needs
 * onCreateView to have succeeded. onDestroyView clears the binding again, so it lives exactly as
 * long as the view.
 */
package com.quararo.settings.about_liam

import about.AboutLinkClickListener
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.view.ViewCompat
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.setupWithNavController
import base.BaseFragment
import app.paywall.ui.MultiModeCallback
import com.google.android.material.card.MaterialCardView
import databinding.AboutScreenBinding
import app.ui.insets.PaddingInsetsListener
import app.ui.insets.WindowInsetsHelper
import app.navigation.NavigationClickListener
import app.ui.util.LightMediumStatusBarAction

class AboutLiamFragment : BaseFragment() {
    
    /**
     * Non-null only between onCreateView and onDestroyView; reading it outside that window through
     * !! throws.
     */
    var binding: AboutScreenBinding? = null
    
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(2131492923, container, false)
        // Each required view is looked up in turn; the first missing id is reported
        var missingId = 2131296610
        // The card is only checked for presence and never stored; the two text views below are
        // treated the same way.
        if (view.findViewById<MaterialCardView>(2131296610) != null) {
            missingId = 2131296611
            val firstImage = view.findViewById<ImageView>(2131296611)
            if (firstImage != null) {
                missingId = 2131296643
                val secondImage = view.findViewById<ImageView>(2131296643)
                if (secondImage != null) {
                    missingId = 2131297042
                    val toolbar = view.findViewById<Toolbar>(2131297042)
                    if (toolbar != null) {
                        missingId = 2131297067
                        if (view.findViewById<TextView>(2131297067) != null) {
                            missingId = 2131297078
                            if (view.findViewById<TextView>(2131297078) != null) {
                                // The layout root must be a LinearLayout, since this cast throws
                                // for any other view type.
                                val root = view as LinearLayout
                                binding = AboutScreenBinding(root, firstImage, secondImage, toolbar)
                                return root
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric id into its resource name, so the message names the
        // first missing view.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
    
    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
    
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        
        // The block waits until the view lifecycle reaches STARTED, suspends while below it, and
        // is cancelled when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted { LightMediumStatusBarAction(this@AboutLiamFragment).applyLightMediumStatusBarColor() }
        val toolbar = binding!!.toolbar
        // This must run before setTitle: setup immediately applies the current destination's
        // label, and the explicit title set next then replaces it.
        toolbar.setupWithNavController(findNavController())
        
        // Title
        toolbar.setTitle(2131951743)
        
        // Each image gets its own listener built with this fragment, so taps are handled in the
        // fragment's context.
        binding!!.firstImage.setOnClickListener(AboutLinkClickListener(this))
        
        binding!!.secondImage.setOnClickListener(NavigationClickListener(this, 1))
        
        // Window insets are applied on top of the root's initial padding
        val root: View = binding!!.root
        val callback = MultiModeCallback(1)
        // Padding is read here, before any insets have been applied, so it holds the layout's own
        // values.
        val initialPadding = WindowInsetsHelper.InitialPadding(root.paddingLeft, root.paddingTop, root.paddingRight, root.paddingBottom)
        ViewCompat.setOnApplyWindowInsetsListener(root, PaddingInsetsListener(initialPadding, callback::applyInsets))
    }
}
