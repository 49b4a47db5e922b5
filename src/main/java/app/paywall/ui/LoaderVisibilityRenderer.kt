/*
 * Toggles the lifetime screen's products loader: PayWallActionSuccess shows it and
 * PayWallActionError hides it. The view binding must still exist, since binding!! throws when it
 * is null.
 */
package app.paywall.ui

import android.view.View
import com.velvevia.library.core.base.Loading
import com.velvevia.feature.onboarding.pay_wall.LifetimePlanFragment

class LoaderVisibilityRenderer(
    private val fragment: LifetimePlanFragment
) : Function1<Loading, Unit> {
    override fun invoke(act: Loading) {
        if (act !is Loading) return

        when (act) {
            is Loading.PayWallActionSuccess -> fragment.binding!!.productsError.pbLoader.visibility =
                View.VISIBLE

            is Loading.PayWallActionError -> fragment.binding!!.productsError.pbLoader.visibility =
                View.GONE
        }
    }

}
