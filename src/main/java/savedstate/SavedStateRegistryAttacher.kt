/*
 * Holds saved-state bookkeeping for an owner and attaches it once, while the owner's lifecycle is
 * still INITIALIZED, by running the restore callback and then adding an AttachObserver.
 */
package savedstate

import registry.ComponentRegistry
import common.RestoreCallback
import common.SavedStateOwner
import android.os.Bundle
import lifecycle.Lifecycle

class SavedStateRegistryAttacher internal constructor(
    private val owner: SavedStateOwner,
    private val callback: RestoreCallback,
) {
    private val components = ComponentRegistry()
    private val providers = LinkedHashMap<String, SavedStateProvider>()
    private var attached = false

    private var savedState: Bundle? = null
    private var enabled = true
    private var restored = false

    fun attach() {
        check(owner.lifecycle.currentState == Lifecycle.State.INITIALIZED) {
            "Restarter must be created only during owner's initialization stage"
        }
        check(!attached) { "SavedStateRegistry was already attached." }
        callback()
        owner.lifecycle.addObserver(AttachObserver(this))
        // Set only after the callback and observer registration, so a throwing callback leaves
        // attach callable again.
        attached = true
    }
}
