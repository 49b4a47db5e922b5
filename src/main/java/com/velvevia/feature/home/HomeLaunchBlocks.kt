/*
 * Wraps single HomeViewModel calls as suspend (CoroutineScope) -> Unit objects, the shape that a
 * coroutine builder such as launch accepts as its block. Each class holds only its view model, so
 * invoking one again repeats the call. The scope passed in is ignored.
 */
package com.velvevia.feature.home

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

// HomeViewModel's launch blocks as it names them; each runs the work of the file of its name. The
// second argument, a continuation, is unused.

class CheckComplementarySubscription(private val viewModel: HomeViewModel, completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    /**
     * Runs in whichever coroutine invokes it, and any exception from the view model call
     * propagates to that coroutine.
     */
    override suspend fun invoke(scope: CoroutineScope) = viewModel.checkComplementarySubscriptionStatus()
}

class CheckGiftMode(private val viewModel: HomeViewModel, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    /**
     * The expression body must give Unit to match invoke, so the view model method it calls must
     * return Unit.
     */
    override suspend fun invoke(scope: CoroutineScope) = viewModel.checkGiftModeStatus()
}

class FetchCurrentModule(private val viewModel: HomeViewModel, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.fetchCurrentModule()
}

class FetchDailyChallenge(private val viewModel: HomeViewModel, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.fetchDailyChallenge()
}

class FetchDailyQuote(private val viewModel: HomeViewModel, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.fetchDailyQuote()
}

class FetchPodcastDetails(private val viewModel: HomeViewModel, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.fetchPodcastDetails()
}
