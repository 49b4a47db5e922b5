/*
 * Runs the click action chosen by the type code on the given fragment: going back from the module
 * view, stopping training audio, or starting a discount purchase with the prompt's selected
 * package.
 */
package app.train.moduleview

import android.view.View
import com.velvevia.library.core.base.BaseFragment
import com.quararo.train.module_view.ModuleViewFragment
import com.quararo.train.training_audio.TrainingAudioFragment
import com.quararo.train.training_audio.TrainingAudioIntent
import com.velvevia.feature.home.discount_offer.ObsaVioAction
import com.velvevia.feature.home.discount_offer.ObsaVioPromptFragment
import com.revenuecat.purchases.PurchaseParams
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.purchaseWith
import obsavio.PurchaseErrorHandler
import obsavio.PurchaseSuccessHandler
import deeplink.ModuleNavigator

/**
 * Click listener shared by several fragments; [type] selects the action:
 * 0 for the module view, 1 for the training audio screen, anything else
 * for the discount offer prompt.
 */
class FragmentClickListener(
    val fragment: BaseFragment,
    val type: Int,
) : View.OnClickListener {

    /**
     * The fragment must be of the class matching type, or the cast throws ClassCastException.
     */
    override fun onClick(view: View) {
        when (type) {
            0 -> ModuleNavigator.navigateBack(fragment as ModuleViewFragment)
            1 -> {
                val audioFragment = fragment as TrainingAudioFragment
                audioFragment.viewModel.onAction(TrainingAudioIntent.Stop)
            }
            else -> {
                val discountFragment = fragment as ObsaVioPromptFragment
                discountFragment.viewModel.onAction(
                    ObsaVioAction.TrackAnalyticEvent("Subscription: Discount Requested")
                )
                // The analytic event above is sent even when no package is selected and no
                // purchase starts.
                val selectedPackage = discountFragment.selectedPackage ?: return
                // A detached fragment has no activity, and requireActivity below would throw.
                if (discountFragment.activity == null) return
                // The purchase result goes to the error or success handler, both built on the same
                // prompt fragment.
                Purchases.sharedInstance.purchaseWith(
                    PurchaseParams.Builder(discountFragment.requireActivity(), selectedPackage).build(),
                    PurchaseErrorHandler(discountFragment),
                    PurchaseSuccessHandler(discountFragment),
                )
            }
        }
    }
}
