/*
 * Flow helpers built on kotlinx.coroutines internal classes, which the file-level suppression
 * makes reachable, plus an app-op permission check and a workout mapping. buffer and flowOn fuse
 * into an upstream FusibleFlow when they can, and otherwise wrap it in a ChannelFlowOperatorImpl.
 * The first and firstOrNull helpers stop collection early by throwing an AbortFlowException tied
 * to their own collector. checkOpPermission checks the runtime permission first and only then the
 * app op. toWorkoutSummary maps a workout entity and its trainings into a Workout.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package callarel

import android.app.AppOpsManager
import android.content.Context
import android.os.Binder
import android.os.Build
import android.os.Process
import androidx.core.content.PermissionChecker
import app.data.entity.TrainingEntity
import app.data.entity.WorkoutEntity
import app.model.Workout
import compat.ContextHelper
import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.flow.ChannelAsFlow
import kotlinx.coroutines.flow.DistinctFlowImpl
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.defaultAreEquivalent
import kotlinx.coroutines.flow.defaultKeySelector
import kotlinx.coroutines.flow.internal.AbortFlowException
import kotlinx.coroutines.flow.internal.ChannelFlowOperatorImpl
import kotlinx.coroutines.flow.internal.FusibleFlow
import kotlinx.coroutines.flow.internal.NULL
import kotlinx.coroutines.flow.mapLatest

const val DEFAULT_SIZE: Int = 0

/**
 * Channel.BUFFERED and Channel.CONFLATED are negative constants, so the check names them alongside
 * non-negative sizes. For example, 0 gives a rendezvous channel that suspends, and 64 gives a
 * 64-slot channel that suspends.
 */
public fun <T> Flow<T>.buffer(
    capacity: Int
): Flow<T> {
    require(capacity >= 0 || capacity == Channel.BUFFERED || capacity == Channel.CONFLATED) {
        "Buffer size should be non-negative, BUFFERED, or CONFLATED, but was $capacity"
    }
    // desugar CONFLATED to capacity and strategy
    val (capacity1, onBufferOverflow1) = when (capacity) {
        // A conflated buffer becomes a rendezvous channel that drops the oldest element, so a slow
        // collector sees only the newest value.
        Channel.CONFLATED -> Pair(Channel.RENDEZVOUS, BufferOverflow.DROP_OLDEST)
        else -> Pair(capacity, BufferOverflow.SUSPEND)
    }
    // create a flow
    return if (this is FusibleFlow<T>)
        // Fusing changes the existing channel flow's settings instead of adding another channel
        // stage.
        fuse(capacity = capacity1, onBufferOverflow = onBufferOverflow1)
    else
        ChannelFlowOperatorImpl(this, capacity = capacity1, onBufferOverflow = onBufferOverflow1)
}

/**
 * Collects this flow into [downstream] and returns the exception thrown upstream, or null.
 * Exceptions thrown by [downstream] and cancellation causes are rethrown.
 */
public suspend fun <T> Flow<T>.collectAndRethrow(downstream: FlowCollector<T>): Throwable? {
    // Remembers what downstream.emit threw, so the outer catch can tell a downstream failure from
    // an upstream one.
    var fromDownstream: Throwable? = null
    try {
        collect {
            try {
                downstream.emit(it)
            } catch (e: Throwable) {
                fromDownstream = e
                throw e
            }
        }
    } catch (e: Throwable) {
        val downstreamException = fromDownstream
        // When the caught exception is the downstream one itself, it goes straight to the rethrow
        // below.
        if (downstreamException != e) {
            val job = coroutineContext[Job]
            // Cancellation of the current job is rethrown as it is and never returned as an
            // upstream error.
            if (job == null || !job.isCancelled || job.getCancellationException() != e) {
                // Only an upstream failure, with no downstream failure, is returned to the caller
                // instead of thrown.
                if (downstreamException == null) {
                    return e
                }
                // When both failed, the downstream error is thrown if upstream only cancelled.
                // Otherwise the upstream error is thrown with the downstream one attached as
                // suppressed.
                if (e is CancellationException) {
                    downstreamException.addSuppressed(e)
                    throw downstreamException
                }
                e.addSuppressed(downstreamException)
                throw e
            }
        }
        throw e
    }
    // Null means the upstream completed normally.
    return null
}

/**
 * Returns PERMISSION_GRANTED, PERMISSION_DENIED or PERMISSION_DENIED_APP_OP, checked for this
 * process's own pid and uid.
 */
fun checkOpPermission(
    context: Context,
    permission: String
): Int {
    val pid = Process.myPid()
    val uid = Process.myUid()
    var packageName: String? = context.packageName
    val permissionCheckResult = context.checkPermission(permission, pid, uid)
    // A denied runtime permission returns at once, and no app op is checked.
    if (permissionCheckResult == PermissionChecker.PERMISSION_DENIED) {
        return PermissionChecker.PERMISSION_DENIED
    }

    // a permission without an app op needs no further check
    val op = AppOpsManager.permissionToOp(permission) ?: return PermissionChecker.PERMISSION_GRANTED

    // With no package name, the first package sharing the uid is used; a uid with no packages is
    // denied.
    if (packageName == null) {
        val packageNames = context.packageManager.getPackagesForUid(uid)
        if (packageNames == null || packageNames.size <= 0) {
            return PermissionChecker.PERMISSION_DENIED
        }
        packageName = packageNames[0]
    }

    val isSelfCheck = (Process.myUid() == uid && context.packageName == packageName)
    val mode = if (isSelfCheck) {
        // From Q on, checkOpNoThrow checks without recording the op. The calling uid is checked
        // first, and this uid is checked with the op package name only if that first check allows
        // it. A missing AppOpsManager counts as MODE_IGNORED. Below Q, and in the non-self branch,
        // noteProxyOpNoThrow records the op.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // check the calling uid first, then this app itself
            val system = context.getSystemService(AppOpsManager::class.java)
            val callingUid = Binder.getCallingUid()
            (system?.checkOpNoThrow(op, callingUid, packageName) ?: AppOpsManager.MODE_IGNORED).let {
                if (it == AppOpsManager.MODE_ALLOWED) {
                    val opPackageName = ContextHelper.getOpPackageName(context)
                    system?.checkOpNoThrow(op, uid, opPackageName) ?: AppOpsManager.MODE_IGNORED
                } else {
                    it
                }
            }
        } else {
            context.getSystemService(AppOpsManager::class.java)
                .noteProxyOpNoThrow(op, packageName)
        }
    } else {
        context.getSystemService(AppOpsManager::class.java)
            .noteProxyOpNoThrow(op, packageName)

    }
    // Only MODE_ALLOWED grants. Every other mode maps to PERMISSION_DENIED_APP_OP, not
    // PERMISSION_DENIED.
    return if (mode == AppOpsManager.MODE_ALLOWED) {
        PermissionChecker.PERMISSION_GRANTED
    } else PermissionChecker.PERMISSION_DENIED_APP_OP
}

/**
 * mapLatest cancels a running action when a newer value arrives. buffer(0) resolves to this file's
 * buffer and becomes a rendezvous channel that suspends. The argument-free collect only drains the
 * flow.
 */
public suspend fun <T> Flow<T>.collectBuffered(
    action: suspend (T) -> Unit
) {
    mapLatest(action).buffer(0).collect()
}

/**
 * consume = true lets the flow consume the channel, so it can be collected only once.
 */
public fun <T> ReceiveChannel<T>.asFlow(): Flow<T> =
    ChannelAsFlow(this, consume = true)

public fun <T> Flow<T>.distinctUntilChanged(): Flow<T> = when {
    // a StateFlow never emits two equal values in a row
    this is StateFlow<*> -> this
    // A flow that is already distinct by the default key and equality is returned unwrapped.
    this is DistinctFlowImpl<*> && keySelector === defaultKeySelector && areEquivalent === defaultAreEquivalent -> this
    else -> DistinctFlowImpl(this, defaultKeySelector, defaultAreEquivalent)
}

public fun <T> Flow<T>.flowOn(context: CoroutineContext): Flow<T> {
    // A context carrying a Job fails with IllegalArgumentException before any fusing.
    checkFlowContext(context)
    return when {
        // Fast-path: flowOn is no-op in this case
        context == EmptyCoroutineContext -> this
        // Fast-path: Flow is already fusible
        this is FusibleFlow<T> -> fuse(context = context)
        // Slow-path: create new ChannelFlowOperatorImpl
        else -> ChannelFlowOperatorImpl(this, context = context)
    }
}

internal fun checkFlowContext(context: CoroutineContext) {
    require(context[Job] == null) { "Flow context cannot contain job in it. Had $context" }
}

@Suppress("UNCHECKED_CAST")
public suspend fun <T> Flow<T>.first(): T {
    // NULL is a sentinel, so an emitted null element can be told apart from "nothing emitted".
    var result: Any? = NULL
    val collector = object : FlowCollector<T> {
        override suspend fun emit(value: T) {
            result = value
            // Throwing here stops the upstream right after the first element.
            throw AbortFlowException(this)
        }
    }
    try {
        collect(collector)
    } catch (e: AbortFlowException) {
        // only the abort thrown by this collector ends the collection quietly
        if (e.owner !== collector) throw e
    }
    // An empty flow ends here with NoSuchElementException.
    if (result === NULL) throw NoSuchElementException("Expected at least one element")
    return result as T
}

@Suppress("UNCHECKED_CAST")
public suspend fun <T> Flow<T>.first(predicate: (T) -> Boolean): T {
    var result: Any? = NULL
    val collector = object : FlowCollector<T> {
        override suspend fun emit(value: T) {
            // Elements that fail the predicate are skipped, so collection runs until a match or
            // the end of the flow.
            if (predicate(value)) {
                result = value
                throw AbortFlowException(this)
            }
        }
    }
    try {
        collect(collector)
    } catch (e: AbortFlowException) {
        if (e.owner !== collector) throw e
    }
    if (result === NULL) throw NoSuchElementException("Expected at least one element matching the predicate $predicate")
    return result as T
}

/**
 * Null marks "no match", which is why T is non-null. An empty flow or a flow with no match returns
 * null.
 */
public suspend fun <T : Any> Flow<T>.firstOrNull(predicate: suspend (T) -> Boolean): T? {
    var result: T? = null
    val collector = object : FlowCollector<T> {
        override suspend fun emit(value: T) {
            if (predicate(value)) {
                result = value
                throw AbortFlowException(this)
            }
        }
    }
    try {
        collect(collector)
    } catch (e: AbortFlowException) {
        if (e.owner !== collector) throw e
    }
    return result
}



fun WorkoutEntity.toWorkoutSummary(trainings: List<TrainingEntity>): Workout {
    // The duration is the sum of calculateDuration over every training; an empty list gives 0f.
    val duration: Float = trainings.map { calculateDuration(it.duration) }.sum()
    // The arguments are positional, so their order must match the Workout constructor.
    return Workout(
        id,
        name,
        date,
        trainings.map { it.toTrainingItem() },
        duration,
        isCompleted,
        isFavorite
    )
}
