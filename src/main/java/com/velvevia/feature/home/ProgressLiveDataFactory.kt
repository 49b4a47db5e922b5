/*
 * Singleton function object that builds empty MutableLiveData holders for HomeProgress.
 */
package com.velvevia.feature.home

import androidx.lifecycle.MutableLiveData

internal object ProgressLiveDataFactory : () -> MutableLiveData<HomeProgress?> {
    /**
     * Each call returns a new instance, with no value until one is set.
     */
    override fun invoke() = MutableLiveData<HomeProgress?>()
}
