/*
 * Serves as one click listener for two screens, chosen by type. Type 0 treats the fragment as the
 * search screen, hides the keyboard and navigates on; any other type treats it as the lifetime
 * plan screen and buys its lifetime package.
 */
package train.search

import android.view.View
import androidx.fragment.app.Fragment
import com.quararo.train.search_training.SearchTrainingFragment
import com.velvevia.feature.onboarding.pay_wall.LifetimePlanFragment
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.purchasePackageWith
import logging.AppLogger
import navigation.ModuleNavigator
import util.hideKeyboard

class ClickAction(
    val fragment: Fragment,
    val type: Int
) :
    View.OnClickListener {

    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                // The cast throws ClassCastException if type 0 is paired with any other fragment.
                val search = fragment as SearchTrainingFragment
                search.view?.hideKeyboard()
                ModuleNavigator.navigate(search)
            }

            else -> {
                val plan = fragment as LifetimePlanFragment
                val lifetimePackage = plan.offering?.lifetime
                // requireActivity throws when the fragment is detached, so the activity is checked
                // first.
                if (lifetimePackage != null && plan.activity != null) {
                    // The purchase callbacks may run off the main thread, so they post back to the
                    // UI thread before touching the fragment.
                    Purchases.sharedInstance.purchasePackageWith(
                        plan.requireActivity(),
                        lifetimePackage,
                        onError = { error, _ ->
                            plan.activity?.runOnUiThread {

                            }
                        },
                        onSuccess = { _, _ ->
                            plan.activity?.runOnUiThread {
                                plan.moveToMainStage()
                            }
                        }
                    )
                } else {
                    // Also reached when the package exists but the fragment has no activity.
                    AppLogger.info(
                        "Package selected is null"
                    )
                }
            }
        }
    }
}
