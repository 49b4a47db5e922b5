/*
 * Holds the locals of a paused fetchMeditationProgress call; invokeSuspend stores the resumed
 * result and re-enters the helper with this same object.
 */
package app.analytics

import app.model.Event
import coroutines.ContinuationBase
import kotlin.jvm.internal.s_2

// Suspension state of MeditationTrainingHelper.fetchMeditationProgress
class FetchMeditationProgressContinuation(
    val outer: MeditationTrainingHelper,
    completion: ContinuationBase?,
) : ContinuationBase(completion) {
    var helper: s_2? = null
    var exercises: List<Event?>? = null
    var iterator: Iterator<*>? = null
    var progress: Event? = null
    var count: Int = 0

    var index: Int = 0
    var result: Any? = null
    var resultState: Int = 0

    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        // The sign bit marks this state as resumed rather than newly created.
        this.resultState = this.resultState or Int.MIN_VALUE
        return outer.fetchMeditationProgress(this)
    }
}
