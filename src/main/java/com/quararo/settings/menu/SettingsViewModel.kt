package com.quararo.settings.menu

import android.os.Build
import androidx.lifecycle.viewModelScope
import com.velvevia.library.core.base.Loading
import com.velvevia.library.core.base.ViewModelBase
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.restorePurchasesWith
import data.OptionType
import data.SettingsRepository
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.AppLogger

class SettingsViewModel(
    private val repository: SettingsRepository
) : ViewModelBase<SettingsAction>() {
    private var premium = false

    override fun onAction(action: SettingsAction) {
        when (action) {
            is SettingsAction.FetchOptions -> viewModelScope.launch {
                try {
                    // The premium flag is read before the list is built, so the row changes and
                    // the filter below both see the same value.
                    premium = withContext(repository.ioDispatcher) { loadPremium(repository) }
                    withContext(repository.ioDispatcher) { refreshOptions(repository) }
                    // The shared option list is adjusted in place
                    val options = SettingsOptions.items
                    options.forEach { item ->
                        if (item.id == 1 && premium) {
                            item as SettingsItem.Row
                            item.titleRes = R.string.msg_gift_premium
                            item.type = OptionType.GIFT_PREMIUM
                        }
                        if (item.id == 1 && !premium) {
                            (item as SettingsItem.Row).showBadge = true
                        }
                    }
                    // Removal happens after the loop, so row 1 is always adjusted even though ids
                    // 0 to 4 are kept.
                    options.removeIf { item ->
                        when (item.id) {
                            0 -> false
                            1 -> false
                            2 -> false
                            3 -> false
                            4 -> false
                            // Row 5 needs premium and API level 26 or higher; row 6 needs premium
                            // only.
                            5 -> !premium || Build.VERSION.SDK_INT < 26
                            6 -> !premium
                            else -> false
                        }
                    }
                    // The list passed on is the same shared instance that was changed in place,
                    // not a copy.
                    setState(SettingsState.OptionsLoaded(options))
                } catch (e: Exception) {
                    AppLogger.info("Error fetching settings options")
                }
            }

            is SettingsAction.RestorePurchase -> {
                sendAction(Loading.PayWallActionSuccess)
                // The callback path clears progress through the error action on failure, or
                // through the finally block in handleRestoreResult on success.
                Purchases.sharedInstance.restorePurchasesWith(onError = {
                    sendAction(Loading.PayWallActionError)
                }, onSuccess = {
                    handleRestoreResult()
                })
            }

            is SettingsAction.RemoveDownloads -> viewModelScope.launch {
                try {
                    sendAction(Loading.PayWallActionSuccess)
                    withContext(repository.ioDispatcher) {
                        removeDownloads(repository)
                    }
                } catch (e: Exception) {
                    AppLogger.info("Error removing downloads")
                    setState(SettingsEvent.RemoveDownloadsFailed)
                } finally {
                    // The error action runs on every path, so the progress shown before the
                    // removal is always closed.
                    sendAction(Loading.PayWallActionError)
                }
            }
        }
    }

    private fun handleRestoreResult() {
        viewModelScope.launch {
            try {
                withContext(repository.ioDispatcher) {
                    // The message below uses the premium value read during the last FetchOptions,
                    // not a fresh one.
                    updateSubscription(repository, premium)
                }
                setState(SettingsEvent.Message(if (premium) R.string.msg_restore_restored else R.string.msg_restore_not_restored))
            } catch (e: Exception) {
                AppLogger.error("Error updating subscription status", e)
            } finally {
                sendAction(Loading.PayWallActionError)
            }
        }
    }
}
