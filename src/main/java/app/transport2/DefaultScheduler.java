/*
 * Accepts events for transport and hands each one to an executor, so schedule returns before the
 * backend lookup, persistence or job scheduling take place. The outcome reaches the caller only
 * through the callback. The fields hold the collaborators that SchedulingTask and PersistTask read
 * when they run.
 */
package app.transport2;

import backends.BackendRegistry;

import java.util.concurrent.Executor;
import java.util.logging.Logger;

import persistence.EventStore;

import runtime.Event;
import runtime.TransportContext;
import runtime.TransportRuntime;

import scheduling.WorkScheduler;

import sync.SynchronizationGuard;

import transport.ScheduleCallback;

public final class DefaultScheduler implements Scheduler {
    /**
     * Logs under the transport runtime's class name rather than this class, and the scheduling
     * task uses the same logger.
     */
    public static final Logger logger =
            Logger.getLogger(TransportRuntime.class.getName());
    public final Executor executor;
    public final BackendRegistry backendRegistry;
    public final WorkScheduler jobScheduler;
    public final EventStore eventStore;
    public final SynchronizationGuard guard;

    public DefaultScheduler(Executor executor, BackendRegistry backendRegistry,
                            WorkScheduler jobScheduler, EventStore eventStore, SynchronizationGuard guard) {
        this.executor = executor;
        this.backendRegistry = backendRegistry;
        this.jobScheduler = jobScheduler;
        this.eventStore = eventStore;
        this.guard = guard;
    }

    @Override
    public final void schedule(TransportContext _context, Event _event, ScheduleCallback callback) {
        SchedulingTask _r =
                new SchedulingTask(this, _context, callback, _event);
        // The executor chooses the thread; schedule itself does no work with the event.
        this.executor.execute(_r);
    }
}
