/*
 * Reads whether gift mode is enabled on the repository's IO dispatcher and sends the result as a
 * GiftModeStatus effect; on failure it logs and sends no effect.
 */
package com.quararo.train.module_view

import logging.AppLogger
import kotlinx.coroutines.withContext

class CheckGiftModeStatusContinuation(
    private val viewModel: ModuleViewViewModel
) {
    suspend operator fun invoke() {
        try {
            val isGiftModeEnabled = withContext(viewModel.repository.ioDispatcher) {
                viewModel.repository.isGiftModeEnabled()
            }
            viewModel.sendEffect(ModuleViewEffect.GiftModeStatus(isGiftModeEnabled))
        } catch (e: Exception) {
            AppLogger.error("Error checking gift mode status", e)
        }
    }
}
