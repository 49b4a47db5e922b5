/*
 * Contract for a LifecycleOwner that also exposes a savedStateRegistry property.
 */
package app.state

import R0.b_2
import o0.LifecycleOwner

public interface SavedStateOwner : LifecycleOwner {
    public val savedStateRegistry: b_2
}
