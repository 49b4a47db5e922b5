package flows

import androidx.lifecycle.LifecycleOwner
import com.velvevia.library.core.base.observe
import kotlinx.coroutines.flow.Flow

// The screen framework's lifecycle collector (LifecycleOwner.observe: collects while the owner is at
// least STARTED and hands each non-null value on) under the names the screens call it by.

fun <T : Any> observeFlow(owner: LifecycleOwner, flow: Flow<T?>, action: (T) -> Unit) = owner.observe(flow, action)

fun <T : Any> collectWithLifecycle(owner: LifecycleOwner, flow: Flow<T?>, action: (T) -> Unit) = owner.observe(flow, action)

/**
 * The JVM name keeps this extension apart from the top-level collectWithLifecycle(owner, flow,
 * action), whose JVM signature is the same.
 */
@JvmName("collectWithLifecycleOf")
fun <T : Any> LifecycleOwner.collectWithLifecycle(flow: Flow<T?>, action: (T) -> Unit) = observe(flow, action)

object FlowObserver {
    // Same rules as observe: collects while STARTED and skips nulls.
    fun <T : Any> observe(owner: LifecycleOwner, flow: Flow<T?>, action: (T) -> Unit) = owner.observe(flow, action)
}
