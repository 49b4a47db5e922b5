/*
 * Singleton function object that builds empty MutableLiveData holders for HomeSummary.
 */
package com.velvevia.feature.home

import androidx.lifecycle.MutableLiveData

internal object SummaryLiveDataFactory : () -> MutableLiveData<HomeSummary> {
    /**
     * The no-argument constructor sets no value, so reads give null until one is set, even with
     * the non-null type argument.
     */
    override fun invoke() = MutableLiveData<HomeSummary>()
}
