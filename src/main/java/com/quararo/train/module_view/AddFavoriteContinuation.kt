/*
 * Saves a day as favorite on the repository's IO dispatcher, then logs a Favorite analytics event
 * and sends a navigate-back effect.
 */
package com.quararo.train.module_view

import logging.AppLogger
import kotlinx.coroutines.withContext

class AddFavoriteContinuation(
    private val viewModel: ModuleViewViewModel,
    private val dayId: Long,
    private val contentIdentifier: String
) {
    suspend operator fun invoke() {
        try {
            withContext(viewModel.repository.ioDispatcher) {
                viewModel.repository.addFavoriteSuspend(
                    dayId = dayId
                )
            }
            viewModel.analyticsManager.trackEvent(
                "Favorite",
                mapOf("content-id" to contentIdentifier)
            )
            viewModel.sendEffect(ModuleViewEffect.NavigateBack)
        } catch (e: Exception) {
            // A failure at any step, analytics and the effect included, skips the remaining steps
            // and is only logged.
            AppLogger.error("Error adding to favorites: $e")
        }
    }
}
