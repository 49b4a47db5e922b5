/*
 * Handles settings screen events and keeps one premium flag that both the load and restore paths
 * write and the option filter reads. On load or retry it gets the premium status and refreshes
 * options on the repository's IO dispatcher. It then edits the shared SettingsOptions.items list
 * in place and publishes it as state. A restore asks Purchases for customer info and stores the
 * result. Removing downloads runs on the IO dispatcher and reports failure as an effect.
 */
package com.quararo.settings.menu

import android.os.Build
import androidx.lifecycle.viewModelScope
import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.restorePurchasesWith
import com.velvevia.R
import base.DiscountOfferAction
import base.ViewModelBase
import settings.SettingsDestination
import settings.SettingsUseCase
import settings.loadPremium
import settings.refreshOptions
import settings.removeDownloads
import settings.updateSubscription
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.AppLogger

class SettingsViewModel(
    private val repository: SettingsUseCase
) : ViewModelBase<SettingsEvent>() {
    /**
     * Last writer wins between a load and a restore; the value decides which option rows survive
     * the next load.
     */
    private var premium = false

    override fun onAction(action: SettingsEvent) {
        when (action) {
            SettingsEvent.LoadEvent, SettingsEvent.RetryEvent -> viewModelScope.launch {
                try {
                    // Fetched before the list is edited, so the header swap and the removal rules
                    // below see the current status.
                    premium = withContext(repository.ioDispatcher) { loadPremium(repository) }
                    withContext(repository.ioDispatcher) { refreshOptions(repository) }
                    // The shared option list is adjusted in place
                    val options = SettingsOptions.items
                    options.forEach { item ->
                        // Row 1 is the header: subscribers get "gift premium" in place of the
                        // upgrade button.
                        if (item.id == 1 && premium) {
                            // If row 1 is not a HeaderButton, this cast throws; the catch below
                            // swallows it and no state is published.
                            item as SettingsItem.HeaderButton
                            item.descriptionRes = R.string.msg_gift_premium
                            item.destination = SettingsDestination.GIFT_PREMIUM
                        }
                    }
                    // Rows 0 to 4 and unknown ids stay. Row 5 needs premium and API 26 or later;
                    // row 6 needs premium. Example: a non-premium user on API 30 loses rows 5 and
                    // 6.
                    options.removeIf { item ->
                        when (item.id) {
                            0 -> false
                            1 -> false
                            2 -> false
                            3 -> false
                            4 -> false
                            5 -> !premium || Build.VERSION.SDK_INT < 26
                            6 -> !premium
                            else -> false
                        }
                    }
                    // Publishes the same list object that was just changed in place.
                    setState(SettingsState.SettingsOptionsFetched(options))
                } catch (e: Exception) {
                    // Only logged; no state or effect is sent, so the screen keeps its previous
                    // state.
                    AppLogger.info("Error fetching settings options")
                }
            }

            SettingsEvent.RestorePurchase -> {
                // Success is sent before the restore starts; either callback path later sends
                // Error.
                sendOfferAction(DiscountOfferAction.PayWallActionSuccess)
                Purchases.sharedInstance.restorePurchasesWith(onError = {
                    sendOfferAction(DiscountOfferAction.PayWallActionError)
                }, onSuccess = {
                    handleRestoreResult(it)
                })
            }

            SettingsEvent.RemoveDownloads -> viewModelScope.launch {
                try {
                    sendOfferAction(DiscountOfferAction.PayWallActionSuccess)
                    withContext(repository.ioDispatcher) {
                        removeDownloads(repository)
                    }
                } catch (e: Exception) {
                    AppLogger.info("Error removing downloads")
                    sendEffect(Subscription.SubscriptionStatus(R.string.msg_remove_downloads_failed))
                } finally {
                    // Runs whether removal succeeded or failed.
                    sendOfferAction(DiscountOfferAction.PayWallActionError)
                }
            }

            // Nothing to do for dismiss.
            SettingsEvent.DismissEvent -> Unit
        }
    }

    private fun handleRestoreResult(customerInfo: CustomerInfo) {
        viewModelScope.launch {
            try {
                // The restored customer info decides: the "pro2" entitlement must be active.
                premium = customerInfo.entitlements["pro2"]?.isActive == true
                withContext(repository.ioDispatcher) {
                    // Stores the restored flag through the repository before the user sees the
                    // result.
                    updateSubscription(repository, premium)
                }
                sendEffect(Subscription.SubscriptionStatus(if (premium) R.string.msg_restore_restored else R.string.msg_restore_not_restored))
            } catch (e: Exception) {
                // The field was already set above, so a failed save still changes later option
                // filtering.
                AppLogger.error("Error updating subscription status", e)
            } finally {
                sendOfferAction(DiscountOfferAction.PayWallActionError)
            }
        }
    }
}
