package app.home.callbacks

import androidx.lifecycle.viewModelScope
import com.velvevia.feature.home.HomeSubscriptionState
import com.velvevia.feature.home.HomeViewModel
import com.revenuecat.purchases.CustomerInfo
import kotlinx.coroutines.launch

public class EntitlementCheckCallback(
    private val viewModel: HomeViewModel
) : (CustomerInfo) -> Unit {

    override fun invoke(purchaserInfo: CustomerInfo) {
        // A missing "pro2" entry counts as inactive, because the null-safe lookup is compared with
        // true.
        val hasEntitlement = purchaserInfo.entitlements["pro2"]?.isActive == true

        // Runs on the view model's IO dispatcher in viewModelScope, so the emission is cancelled
        // when the view model is cleared.
        viewModel.viewModelScope.launch(viewModel.ioDispatcher) {
            viewModel.subscriptionStatusLazy.value.emit(
                HomeSubscriptionState.IntroOfferExpired(false)
            )
        }
    }
}
