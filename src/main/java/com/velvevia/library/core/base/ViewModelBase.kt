package com.velvevia.library.core.base

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow

/**
 * Base of the screens' view models: a screen sends actions to [onAction]; the view model answers
 * with a [state] (latest value kept), one-shot [effect]s (queued until a collector takes them) and
 * the [loading] signal. The flows start empty (null), which the collectors skip.
 */
abstract class ViewModelBase<A> : ViewModel() {

    private val stateFlow = MutableStateFlow<State?>(null)
    val state: StateFlow<State?> = stateFlow.asStateFlow()

    private val effectChannel = Channel<Effect>(Channel.UNLIMITED)
    val effect: Flow<Effect> = effectChannel.receiveAsFlow()

    private val loadingFlow = MutableStateFlow<Loading?>(null)
    val loading: StateFlow<Loading?> = loadingFlow.asStateFlow()

    open fun onAction(action: A) {}

    fun setState(state: State) {
        stateFlow.value = state
    }

    fun sendEffect(effect: Effect) {
        effectChannel.trySend(effect)
    }

    fun sendAction(loading: Loading) {
        loadingFlow.value = loading
    }

    // The same under the names some screens call them by.
    fun action(action: A) = onAction(action)

    fun dispatch(action: A) = onAction(action)

    fun handleAction(action: A) = onAction(action)

    fun effect(): Flow<Effect> = effect
}
