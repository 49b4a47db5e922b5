package extensions

import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.flow.Flow
import com.velvevia.library.core.base.observe as observeWhileStarted

/** The screen framework's lifecycle collector, as some screens import it. */
fun <T : Any> LifecycleOwner.observe(flow: Flow<T?>, action: (T) -> Unit) = observeWhileStarted(flow, action)
