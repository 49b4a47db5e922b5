package com.quararo.settings.about_liam

import A2.r_2
import A6.z_2
import B0.f_2
import T.O_2
import about.AboutLinkClickListener
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.velvevia.library.core.base.BaseFragment
import app.paywall.ui.MultiModeCallback
import com.google.android.material.card.MaterialCardView
import databinding.AboutScreenBinding
import app.ui.insets.PaddingInsetsListener
import app.ui.insets.WindowInsetsHelper
import app.navigation.NavigationClickListener
import o0.t_2
import app.ui.util.LightMediumStatusBarAction

/**
 * Shows the about screen. The binding exists only between onCreateView and onDestroyView, so every
 * binding!! use must fall inside that window.
 */
class AboutLiamFragment : BaseFragment() {
    
    var binding: AboutScreenBinding? = null
    
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(2131492923, container, false)
        // Each required view is looked up in turn; the first missing id is reported
        var missingId = 2131296610
        if (z_2.a(2131296610, view) as MaterialCardView? != null) {
            missingId = 2131296611
            val firstImage = z_2.a(2131296611, view) as ImageView?
            if (firstImage != null) {
                missingId = 2131296643
                val secondImage = z_2.a(2131296643, view) as ImageView?
                if (secondImage != null) {
                    missingId = 2131297042
                    val toolbar = z_2.a(2131297042, view) as Toolbar?
                    if (toolbar != null) {
                        missingId = 2131297067
                        if (z_2.a(2131297067, view) as TextView? != null) {
                            missingId = 2131297078
                            if (z_2.a(2131297078, view) as TextView? != null) {
                                // The inflated root must be a LinearLayout; any other root type
                                // throws ClassCastException here.
                                val root = view as LinearLayout
                                binding = AboutScreenBinding(root, firstImage, secondImage, toolbar)
                                return root
                            }
                        }
                    }
                }
            }
        }
        // missingId still holds the id of the check that failed, so the message names exactly the
        // view that was not found.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
    
    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the fragment stops holding the destroyed views; any binding!! access after
        // this point throws.
        binding = null
    }
    
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        
        t_2.a(viewLifecycleOwner.lifecycle).c(LightMediumStatusBarAction(this, null))
        val toolbar = binding!!.toolbar
        f_2.b(toolbar, r_2.a(this))
        
        // Title
        toolbar.setTitle(2131951743)
        
        binding!!.firstImage.setOnClickListener(AboutLinkClickListener(this))
        
        binding!!.secondImage.setOnClickListener(NavigationClickListener(this, 1))
        
        // Window insets are applied on top of the root's initial padding
        val root: View = binding!!.root
        val callback = MultiModeCallback(1)
        // Read before the listener is attached, so these are the layout's own padding values and
        // not ones already adjusted for insets.
        val initialPadding = WindowInsetsHelper.InitialPadding(root.paddingLeft, root.paddingTop, root.paddingRight, root.paddingBottom)
        O_2.d_2.m(root, PaddingInsetsListener(initialPadding, callback))
    }
}
