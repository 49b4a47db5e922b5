/*
 * Reads the gift mode flag on the repository's dispatcher and dispatches it as GiftModeStatus; any
 * exception is logged and no status is dispatched.
 */
package com.velvevia.feature.home

import app.home.callbacks.isGiftModeEnabled
import kotlinx.coroutines.withContext
import logging.AppLogger

/**
 * Checks the gift mode status and dispatches the result
 */
suspend fun HomeViewModel.checkGiftModeStatus() {
    try {
        val repository = this@checkGiftModeStatus.repository

        // withContext suspends until the read finishes, so the dispatch below runs back on the
        // caller's context.
        val isGiftModeEnabled = withContext(repository.dispatcher) {
            repository.isGiftModeEnabled()
        }

        dispatch(HomeState.GiftModeStatus(isGiftModeEnabled))
    } catch (e: Exception) {
        AppLogger.error("Error checking gift mode status", e)
    }
}
