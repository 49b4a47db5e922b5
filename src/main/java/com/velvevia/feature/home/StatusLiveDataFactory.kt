/*
 * Singleton function object that builds empty MutableLiveData holders for HomeStatus.
 */
package com.velvevia.feature.home

import androidx.lifecycle.MutableLiveData

internal object StatusLiveDataFactory : () -> MutableLiveData<HomeStatus?> {
    /**
     * Each call returns a new instance, so callers never share a holder.
     */
    override fun invoke() = MutableLiveData<HomeStatus?>()
}
