@file:JvmName("FlowObserver")

package com.velvevia.library.core.base

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch

/** Collects [flow] while this owner is at least STARTED and hands each non-null value to [action]. */
fun <T : Any> LifecycleOwner.observe(flow: Flow<T?>, action: (T) -> Unit) {
    lifecycleScope.launch {
        // Collection stops at STOPPED and restarts at STARTED, so a StateFlow's current value is
        // delivered again after each restart.
        repeatOnLifecycle(Lifecycle.State.STARTED) {
            // The null each flow starts with never reaches action.
            flow.filterNotNull().collect { action(it) }
        }
    }
}
