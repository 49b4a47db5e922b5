package effects

import androidx.lifecycle.LifecycleOwner
import com.velvevia.library.core.base.observe
import kotlinx.coroutines.flow.Flow

/** The screen framework's lifecycle collector, as the splash screen names it for its effects. */
object EffectObserver {
    /**
     * Effects sent while the owner is stopped stay queued in the channel until collection restarts
     * at STARTED.
     */
    fun <T : Any> observe(owner: LifecycleOwner, flow: Flow<T?>, action: (T) -> Unit) = owner.observe(flow, action)
}
