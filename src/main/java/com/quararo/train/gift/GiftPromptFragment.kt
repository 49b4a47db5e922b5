/*
 * Shows a gift prompt screen. The view binding is created in onCreateView, kept in a nullable
 * field, wired up in onViewCreated and released in onDestroyView. Window insets adjust the root's
 * padding, measured from its inflated values. The toolbar gets a close menu. Toolbar menu clicks
 * and the main button's clicks are passed to listener objects that receive this fragment.
 */
package com.quararo.train.gift

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import app.paywall.ui.MultiModeCallback
import app.ui.insets.PaddingInsetsListener
import app.ui.insets.WindowInsetsHelper
import app.ui.util.setDarkStatusBarColor
import com.velvevia.R
import com.velvevia.databinding.GiftPromptBinding
import com.velvevia.library.core.base.BaseFragment
import giftprompt.ClickListener
import giftprompt.CloseButtonListener

class GiftPromptFragment : BaseFragment() {

    /**
     * Set only between onCreateView and onDestroyView, and the !! uses in onViewCreated depend on
     * that order.
     */
    private var binding: GiftPromptBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = GiftPromptBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setDarkStatusBarColor()

        with(binding!!.root) {
            // The insets listener starts from the root's initial padding
            val initialPadding = WindowInsetsHelper.InitialPadding(paddingLeft, paddingTop, paddingRight, paddingBottom)
            ViewCompat.setOnApplyWindowInsetsListener(this, PaddingInsetsListener(initialPadding, MultiModeCallback(1)::applyInsets))
        }

        binding!!.run {
            // Setup toolbar
            toolbar.apply {
                inflateMenu(R.menu.menu_close)
                setOnMenuItemClickListener(CloseButtonListener(this@GiftPromptFragment))
            }
            // Setup buttons
            button.setOnClickListener(ClickListener(this@GiftPromptFragment))
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the field means the fragment, which can outlive its view, no longer holds the
        // destroyed view hierarchy.
        binding = null
    }
}
