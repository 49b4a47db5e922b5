package com.velvevia.library.core.base

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Base of the screens' view models: a screen sends actions to [onAction]; the view model answers
 * with a [state] (latest value kept until the screen's views have taken it), one-shot [effect]s
 * (queued until a collector takes them) and the [loading] signal. The flows start empty (null), which
 * the collectors skip.
 */
abstract class ViewModelBase<A> : ViewModel() {

    private val stateFlow = MutableStateFlow<State?>(null)
    val state: StateFlow<State?> = stateFlow.asStateFlow()

    /**
     * Unlimited capacity keeps effects sent while no screen collects; receiveAsFlow hands each
     * effect to one collector only.
     */
    private val effectChannel = Channel<Effect>(Channel.UNLIMITED)
    val effect: Flow<Effect> = effectChannel.receiveAsFlow()

    /**
     * Keeps only the latest signal; a value equal to the current one is not emitted again.
     */
    private val loadingFlow = MutableStateFlow<Loading?>(null)
    val loading: StateFlow<Loading?> = loadingFlow.asStateFlow()

    /** The three flows, also read as calls. */
    fun state() = state

    fun effect() = effect

    fun loading() = loading

    /**
     * The screen's actions arrive under three names, onAction, dispatch and handleAction: each view
     * model that takes actions overrides the one it takes them under, and the other two lead to it.
     */
    open fun onAction(action: A): Unit = dispatch(action)

    open fun dispatch(action: A): Unit = handleAction(action)

    /**
     * Overriding none of onAction, dispatch and handleAction leaves the three calling each other
     * without end on the first action.
     */
    open fun handleAction(action: A): Unit = onAction(action)

    fun action(action: A) = onAction(action)

    /** A state pushed under the names the view models use: setState, postState, emitEvent, dispatch. */
    fun setState(state: State) {
        // The value is set before the watcher starts, so the first state is already there when a
        // view subscribes.
        stateFlow.value = state
        // The watcher starts once per view model, with the first state pushed.
        if (handedOnce == null) {
            // A state is handed to the views observing it once: when the last of them stops
            // observing, the state they took is dropped, so a later view of the screen asks for
            // its data again instead of replaying what the earlier one already did (a navigation
            // happens once).
            handedOnce = viewModelScope.launch {
                // drop(1) skips the count replayed at the start, so the 0 present when the first
                // state is pushed before any view observes does not clear that state. Example:
                // count 0 (dropped), a view starts (1), it stops (0), and the state is set to
                // null.
                stateFlow.subscriptionCount.drop(1).collect { if (it == 0) stateFlow.value = null }
            }
        }
    }

    /**
     * Not cancelled here; viewModelScope ends it when the view model is cleared.
     */
    private var handedOnce: Job? = null

    fun postState(state: State) = setState(state)

    fun emitEvent(state: State) = setState(state)

    /**
     * Overloads dispatch(action); the argument's static type decides which one runs.
     */
    fun dispatch(state: State) = setState(state)

    /** A one-shot effect, also sent as navigate or postEffect. */
    fun sendEffect(effect: Effect) {
        // With unlimited capacity trySend does not drop for lack of room; its result is not
        // checked.
        effectChannel.trySend(effect)
    }

    fun navigate(effect: Effect) = sendEffect(effect)

    fun postEffect(effect: Effect) = sendEffect(effect)

    /** The loading signal, also sent as postAction, setOffer or sendOfferAction. */
    fun sendAction(loading: Loading) {
        // A Success posted while Success is current reaches no collector.
        loadingFlow.value = loading
    }

    fun postAction(loading: Loading) = sendAction(loading)

    fun setOffer(loading: Loading) = sendAction(loading)

    fun sendOfferAction(loading: Loading) = sendAction(loading)
}
