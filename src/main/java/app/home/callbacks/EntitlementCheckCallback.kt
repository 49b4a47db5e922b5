package app.home.callbacks

import androidx.lifecycle.viewModelScope
import com.velvevia.feature.home.HomeViewModel
import com.velvevia.feature.home.updateSubscriptionStatus
import com.revenuecat.purchases.CustomerInfo
import kotlinx.coroutines.launch

public class EntitlementCheckCallback(
    private val viewModel: HomeViewModel
) : (CustomerInfo) -> Unit {

    override fun invoke(purchaserInfo: CustomerInfo) {
        // A missing "pro2" entry counts as inactive, because the null-safe lookup is compared with
        // true.
        val hasEntitlement = purchaserInfo.entitlements["pro2"]?.isActive == true

        // Runs in viewModelScope, so the update is cancelled when the view model is cleared; the
        // stored status and the screen's subscribed flag follow the entitlement.
        viewModel.viewModelScope.launch {
            viewModel.updateSubscriptionStatus(hasEntitlement)
        }
    }
}
