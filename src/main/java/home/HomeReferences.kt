package home

import app.home.callbacks.HomeEventHandler
import app.home.callbacks.HomeModuleBinder
import app.home.callbacks.HomeOfferBinder
import app.home.callbacks.HomePodcastPayWallBinder
import app.home.callbacks.HomeQuotePayWallBinder
import com.velvevia.feature.home.HomeFragment
import com.velvevia.library.core.base.Effect
import com.velvevia.library.core.base.State

// HomeFragment's renderers as its function references name them (arity, receiver, owner class, method
// name and JVM signature, flags): each hands what it observes to the renderers of app.home.callbacks
// that do the job the method name tells.

@Suppress("UNUSED_PARAMETER")
class UpdateEffectReference(arity: Int, receiver: HomeFragment, owner: Class<*>, name: String, signature: String, flags: Int) :
    (Effect) -> Unit by HomeEventHandler(receiver)

/** The screen's flags, navigations and card fallbacks, then the module card. */
@Suppress("UNUSED_PARAMETER")
class UpdateStateReference(arity: Int, receiver: HomeFragment, owner: Class<*>, name: String, signature: String, flags: Int) :
    (State) -> Unit {
    /**
     * Both renderers are made once per reference and get every state, the event handler first.
     */
    private val renderers = listOf(HomeEventHandler(receiver), HomeModuleBinder(receiver))

    /**
     * Only receiver is read; arity, owner, name, signature and flags only match the shape of the
     * reference's call.
     */
    override fun invoke(state: State) = renderers.forEach { it(state) }
}

/**
 * The binder always gets 0, whatever adapted holds.
 */
@Suppress("UNUSED_PARAMETER")
class UpdateDailyChallengeStateReference(
    arity: Int, receiver: HomeFragment, owner: Class<*>, name: String, signature: String, flags: Int, adapted: Int,
) : (State) -> Unit by HomeOfferBinder(receiver, 0)

/**
 * As with the daily challenge binder, 0 is always passed and adapted is not read.
 */
@Suppress("UNUSED_PARAMETER")
class UpdateDailyQuoteStateReference(
    arity: Int, receiver: HomeFragment, owner: Class<*>, name: String, signature: String, flags: Int, adapted: Int,
) : (State) -> Unit by HomeQuotePayWallBinder(receiver, 0)

/**
 * The podcast binder also gets 0 regardless of adapted.
 */
@Suppress("UNUSED_PARAMETER")
class UpdatePodcastDetailsReference(
    arity: Int, receiver: HomeFragment, owner: Class<*>, name: String, signature: String, flags: Int, adapted: Int,
) : (State) -> Unit by HomePodcastPayWallBinder(receiver, 0)
