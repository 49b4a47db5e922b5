package effects

import androidx.lifecycle.LifecycleOwner
import com.velvevia.library.core.base.observe
import kotlinx.coroutines.flow.Flow

/** Collects a view model's effects while [owner] is started (see [observe]). */
object EffectObserver {
    fun <T : Any> observe(owner: LifecycleOwner, flow: Flow<T?>, action: (T) -> Unit) = owner.observe(flow, action)
}
