/*
 * Shows the discount-offer prompt. The fragment sends actions to ObsaVioPromptViewModel and
 * renders its state, effect and loading streams. Each stream goes through its own helper object,
 * built around this fragment. When the view is created, the fragment records a Viewed event, wires
 * insets, retry, close and a partly bold title, and then requests offerings. When the view is
 * destroyed, it records an Exited event. Retry sends the same LoadOfferings action as the first
 * load.
 */
package com.velvevia.feature.home.discount_offer

import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.fragment.app.viewModels
import com.velvevia.feature.home.R
import com.revenuecat.purchases.Package
import databinding.DiscountOfferBinding
import obsavio.OfferClickListener
import obsavio.PromptFragment
import flows.collectWithLifecycle
import app.ui.insets.PaddingInsetsListener
import app.ui.insets.WindowInsetsHelper
import app.paywall.ui.MultiModeCallback
import statusbar.setMediumStatusBarColor
import app.train.moduleview.ModuleStateObserver
import com.velvevia.library.core.base.Effect
import com.velvevia.library.core.base.Loading
import com.velvevia.library.core.base.State
import obsavio.OfferPricesBinder
import obsavio.PromptEventHandler

class ObsaVioPromptFragment : PromptFragment() {

    internal val viewModel: ObsaVioPromptViewModel by viewModels()

    /**
     * Non-null only between onCreateView and onDestroyView; the !! uses in onViewCreated depend on
     * that.
     */
    internal var binding: DiscountOfferBinding? = null

    internal var selectedPackage: Package? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = DiscountOfferBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        // Sent before super and before binding is cleared, so the exit event is recorded on every
        // view teardown, including those caused by configuration changes.
        viewModel.handleAction(ObsaVioAction.TrackAnalyticEvent("Subscription: Discount Exited"))
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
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
                    MultiModeCallback(1)
                )
            )
            setMediumStatusBarColor()

            // Passing viewLifecycleOwner ties each collection to the view's lifecycle rather than
            // the fragment's, matching the binding that the handlers work on.
            collectWithLifecycle(viewLifecycleOwner, viewModel.state, ::updateState)
            collectWithLifecycle(viewLifecycleOwner, viewModel.effect, ::updateEffect)
            collectWithLifecycle(viewLifecycleOwner, viewModel.loading, ::updateLoading)

            viewModel.handleAction(ObsaVioAction.TrackAnalyticEvent("Subscription: Discount Viewed"))

            binding!!.apply {

                retry.setOnRetryClickListener {
                    viewModel.handleAction(ObsaVioAction.LoadOfferings)
                }

                closeButton.setOnClickListener(OfferClickListener(this@ObsaVioPromptFragment))
                // Arguments are evaluated left to right, so length is read before the label is
                // appended. The bold span therefore runs from the end of the title to the end of
                // the label with its surrounding spaces. For example, with a 7-character title and
                // a 3-character label it covers 7 to 12.
                title.text = SpannableStringBuilder().apply {
                    append(getString(R.string.sub_special_offer_title))
                    setSpan(StyleSpan(Typeface.BOLD),
                        length, // this is end of first word
                        append(" ${getString(R.string.sub_offer_label)} ").length, // end of second word
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                }
                // Requested last, after the retry and close listeners are set, so a quick result
                // finds the views already wired.
                viewModel.handleAction(ObsaVioAction.LoadOfferings)
            }
        }
    }

    /**
     * A new binder is built for each emitted state, holding only this fragment; the two handlers
     * below are built the same way.
     */
    private fun updateState(state: State) = OfferPricesBinder(this).invoke(state)

    private fun updateEffect(effect: Effect) = PromptEventHandler(this).invoke(effect)

    private fun updateLoading(loading: Loading) = ModuleStateObserver(2, this).invoke(loading)
}
