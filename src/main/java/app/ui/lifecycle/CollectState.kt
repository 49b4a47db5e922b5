package app.ui.lifecycle

import androidx.lifecycle.LifecycleOwner
import com.velvevia.library.core.base.observe
import kotlinx.coroutines.flow.Flow

/** The screen framework's lifecycle collector in the form some screens call it. */
fun <T : Any> collectState(owner: LifecycleOwner, flow: Flow<T?>, action: (T) -> Unit) = owner.observe(flow, action)
