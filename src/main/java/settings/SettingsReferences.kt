package settings

import com.quararo.settings.menu.SettingsFragment
import com.velvevia.library.core.base.Effect
import com.velvevia.library.core.base.Loading
import com.velvevia.library.core.base.State

// SettingsFragment's renderers as its function references name them (arity, receiver, owner class,
// method name and JVM signature, flags): each calls the fragment's method of that name.

@Suppress("UNUSED_PARAMETER")
class UpdateStateReference(arity: Int, private val receiver: SettingsFragment, owner: Class<*>, name: String, signature: String, flags: Int) :
    (State) -> Unit {
    /**
     * Each state goes straight to the fragment's updateState; nothing is kept between calls.
     */
    override fun invoke(state: State) = receiver.updateState(state)
}

/**
 * Effects reach updateEffect in the order they are delivered.
 */
@Suppress("UNUSED_PARAMETER")
class UpdateEffectReference(arity: Int, private val receiver: SettingsFragment, owner: Class<*>, name: String, signature: String, flags: Int) :
    (Effect) -> Unit {
    override fun invoke(effect: Effect) = receiver.updateEffect(effect)
}

/**
 * Loading changes reach updateLoading each time.
 */
@Suppress("UNUSED_PARAMETER")
class UpdateLoadingReference(arity: Int, private val receiver: SettingsFragment, owner: Class<*>, name: String, signature: String, flags: Int) :
    (Loading) -> Unit {
    override fun invoke(loading: Loading) = receiver.updateLoading(loading)
}
