/*
 * Shows the completed-daily-challenge screen. The view is inflated into a nullable binding that
 * exists only between onCreateView and onDestroyView. onViewCreated wires the window insets, the
 * dark status bar, the toolbar menu and the main button.
 */
package com.velvevia.feature.home.daily_challenge_completed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import base.BaseFragment
import app.navigation.NavigationClickListener
import challenge.ToolbarMenuListener
import com.velvevia.feature.home.R
import com.velvevia.databinding.DailyChallengeCompletedBinding
import app.ui.insets.PaddingInsetsListener
import app.ui.insets.WindowInsetsHelper
import app.ui.insets.paddingInsetsListener
import app.ui.util.setDarkStatusBarColor

class DailyChallengeCompletedFragment : BaseFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView so the fragment keeps no reference to a
     * destroyed view; the !! uses below rely on being called in between.
     */
    private var binding: DailyChallengeCompletedBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = DailyChallengeCompletedBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The root's padding is captured as laid out, before any insets arrive, so the listener
        // receives the original values rather than padding that may already include insets.
        binding!!.root.let { root ->
            ViewCompat.setOnApplyWindowInsetsListener(
                root,
                PaddingInsetsListener(
                    WindowInsetsHelper.InitialPadding(
                        root.paddingLeft,
                        root.paddingTop,
                        root.paddingRight,
                        root.paddingBottom
                    ),
                    paddingInsetsListener()
                )
            )
            setDarkStatusBarColor()

            binding!!.toolbar.apply {
                inflateMenu(R.menu.menu_daily_challenge)
                // The listener is handed this fragment so a menu tap can act on it.
                setOnMenuItemClickListener(ToolbarMenuListener(this@DailyChallengeCompletedFragment))
            }

            binding!!.button.setOnClickListener(NavigationClickListener(this@DailyChallengeCompletedFragment, 0))
        }
    }
}
