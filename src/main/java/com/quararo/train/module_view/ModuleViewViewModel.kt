package com.quararo.train.module_view

import androidx.lifecycle.viewModelScope
import app.analytics.AnalyticsTracker
import com.velvevia.library.core.base.ViewModelBase
import logging.AppLogger
import app.train.moduleview.ModuleViewUseCase
import kotlinx.coroutines.launch

class ModuleViewViewModel(
    private val repository: ModuleViewUseCase,
    private val analyticsTracker: AnalyticsTracker
) : ViewModelBase() {
    fun deleteFavorite(moduleId: Long, contentId: String) {
        viewModelScope.launch {
            // If the delete fails, the analytics event is skipped. The exception is logged and not
            // rethrown, so the caller gets no error. Work is cancelled with viewModelScope.
            try {
                repository.deleteFavorite(moduleId)
                analyticsTracker.trackEvent(
                    "Favorite-removal", mapOf("content-id" to contentId)
                )
            } catch (e: Exception) {
                AppLogger.warn(
                    "Error deleting from favorites: ${e}"
                )
            }
        }
    }
}
