/*
 * Supplies an elapsed-time source from SystemClock and static helpers that remove a whole emoji
 * span on a key press, resume a continuation with a finished cancellable continuation's outcome,
 * and pass fragment results through the parent FragmentManager. The fragment helpers share that
 * manager's per-key result and listener maps: a result goes straight to a listener that is at
 * least STARTED or is stored, and a registered listener takes and removes a stored result on
 * ON_START.
 */
package ui.support

import android.os.Bundle
import android.os.SystemClock
import android.text.Editable
import android.text.Selection
import android.util.Log
import android.view.KeyEvent
import androidx.emoji2.text.EmojiSpan
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentResultListener
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CancellableContinuationImpl
import kotlinx.coroutines.internal.DispatchedContinuation
import kotlinx.coroutines.internal.NO_THREAD_ELEMENTS
import kotlinx.coroutines.internal.restoreThreadContext
import kotlinx.coroutines.internal.updateThreadContext
import kotlinx.coroutines.updateUndispatchedCompletion

class UiHelper : TimeSource {
    /**
     * Milliseconds since boot, counting deep sleep, so unaffected by wall-clock changes.
     */
    override fun elapsedRealtime(): Long = SystemClock.elapsedRealtime()
    companion object {
        /**
         * Deletes the whole emoji span that touches or contains the collapsed cursor when the
         * key event has no modifiers.
         *
         * @return true if a span was deleted
         */
        public fun deleteSpanAtCursor(
            text: Editable,
            event: KeyEvent,
            isForward: Boolean,
        ): Boolean {
            // Any held modifier such as Shift or Ctrl makes the method return false without
            // touching the text.
            if (KeyEvent.metaStateHasNoModifiers(event.metaState)) {
                val selectionStart = Selection.getSelectionStart(text)
                val selectionEnd = Selection.getSelectionEnd(text)
                // Only a collapsed cursor qualifies; a range selection or no selection (-1) falls
                // through to false.
                if (selectionStart != -1 && selectionEnd != -1 && selectionStart == selectionEnd) {
                    val spans = text.getSpans(selectionStart, selectionEnd, EmojiSpan::class.java)
                    if (spans != null && spans.isNotEmpty()) {
                        for (span in spans) {
                            val spanStart = text.getSpanStart(span)
                            val spanEnd = text.getSpanEnd(span)
                            // With a span over [4,6): forward delete at 4, backward delete at 6,
                            // or either direction at 5 removes it; backward at 4 or forward at 6
                            // does not.
                            if (isForward && spanStart == selectionStart ||
                                !isForward && spanEnd == selectionStart ||
                                selectionStart > spanStart && selectionStart < spanEnd) {
                                // Only the first matching span is deleted.
                                text.delete(spanStart, spanEnd)
                                return true
                            }
                        }
                    }
                }
            }
            return false
        }

        /**
         * Resumes the continuation with the task's result; when undispatched, it is resumed
         * directly inside the continuation's thread context.
         */
        public fun resumeWithResult(task: CancellableContinuationImpl<*>, `$completion`: Continuation<Any?>, isUndispatched: Boolean) {
            val result: Result<Any?>
            val jobState = task.state
            // A non-null exceptional result in the task's state becomes a failure; otherwise the
            // state is read as the success value.
            val throwable = task.getExceptionalResult(jobState)
            result = if (throwable != null) { // then handle exception state
                Result.failure(throwable)
            } else { // handle result state
                Result.success(task.getSuccessfulResult<Any?>(jobState))
            }
            if (isUndispatched) {
                // This path requires the completion to be a DispatchedContinuation; the cast
                // throws for anything else.
                val dispatched = `$completion` as DispatchedContinuation<Any?>
                val continuation = dispatched.continuation
                val countOrElement = dispatched.countOrElement
                val context = continuation.context
                val oldValue = updateThreadContext(context, countOrElement)
                // NO_THREAD_ELEMENTS means no context element was installed, so no undispatched
                // completion is tracked.
                val undispatchedCompletion = if (oldValue !== NO_THREAD_ELEMENTS) {
                    continuation.updateUndispatchedCompletion(context, oldValue)
                } else {
                    null
                }
                try {
                    continuation.resumeWith(result)
                } finally {
                    // Runs even when resumeWith throws; the old thread context is restored unless
                    // clearThreadContext returns false.
                    if (undispatchedCompletion == null || undispatchedCompletion.clearThreadContext()) {
                        restoreThreadContext(context, oldValue)
                    }
                }
            } else {
                // Resumes through the completion's own resumeWith, leaving any dispatching to it.
                `$completion`.resumeWith(result)
            }
        }

        public fun setFragmentResult(result: Bundle, fragment: Fragment, requestKey: String) {
            val fm = fragment.parentFragmentManager
            val resultListener = fm.mResultListeners[requestKey]
            // STARTED or RESUMED counts as active: the result goes straight to the listener and is
            // not stored.
            if (resultListener != null && resultListener.mLifecycle.currentState.compareTo(
                    Lifecycle.State.STARTED) >= 0) {
                resultListener.mListener.onFragmentResult(requestKey, result)
            } else {
                // Otherwise it is stored under the key, replacing any result stored there before.
                fm.mResults[requestKey] = result
            }
            // Level 2 is Log.VERBOSE.
            if (FragmentManager.isLoggingEnabled(2)) {
                Log.v("FragmentManager", "Setting fragment result with key " + requestKey + " and result " + result)
            }
        }

        public fun setFragmentResultListener(
            fragment: Fragment,
            requestKey: String,
            listener: (String, Bundle) -> Unit,
        ) {
            val fm = fragment.parentFragmentManager
            val resultListener = FragmentResultListener(listener)
            val lifecycle: Lifecycle = fragment.getLifecycle()
            // A destroyed lifecycle gets no listener and no observer.
            if (lifecycle.currentState === Lifecycle.State.DESTROYED) {
                return
            }
            val observer: LifecycleEventObserver = LifecycleEventObserver { _, event ->
                if (event === Lifecycle.Event.ON_START) {
                    // The stored result is removed before delivery, so each is delivered at most
                    // once.
                    val savedResult = fm.mResults[requestKey]
                    if (savedResult != null) {
                        fm.mResults.remove(requestKey)
                        resultListener.onFragmentResult(requestKey, savedResult)
                    }
                }
                if (event === Lifecycle.Event.ON_DESTROY) {
                    // On destroy, whatever registration holds the key is dropped along with its
                    // observer.
                    fm.mResultListeners.remove(requestKey)?.let { lifecycle.removeObserver(it.mObserver) }
                }
            }
            val oldObserver: FragmentManager.LifecycleAwareResultListener? =
                fm.mResultListeners.put(requestKey, FragmentManager.LifecycleAwareResultListener(lifecycle, resultListener, observer))
            // A second registration for the same key replaces the first, whose observer is
            // detached.
            if (oldObserver != null) {
                oldObserver.mLifecycle.removeObserver(oldObserver.mObserver)
            }
            if (FragmentManager.isLoggingEnabled(2)) {
                Log.v("FragmentManager",
                    "Setting FragmentResultListener with key " + requestKey + " lifecycleOwner " + lifecycle + " and listener "
                        + resultListener)
            }
            // Added last; a lifecycle already started sends ON_START to the new observer, so a
            // waiting result is delivered at once.
            lifecycle.addObserver(observer)
        }
    }


}
