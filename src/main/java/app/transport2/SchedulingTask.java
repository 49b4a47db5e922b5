/*
 * Runs on the scheduler's executor. It resolves the backend by the context's backend name, lets
 * that backend decorate the event, then persists and schedules the result under the guard. The
 * callback receives null on success, or an exception when the backend is missing or any step
 * throws.
 */
package app.transport2;

import backends.Backend;

import java.util.logging.Logger;

import runtime.Event;
import runtime.TransportContext;

import transport.ScheduleCallback;

public final class SchedulingTask implements Runnable {
    public final DefaultScheduler owner;
    public final TransportContext context;
    public final ScheduleCallback callback;
    public final Event event;

    public SchedulingTask(DefaultScheduler owner, TransportContext context, ScheduleCallback callback, Event event) {
        this.owner = owner;
        this.context = context;
        this.callback = callback;
        this.event = event;
    }

    @Override
    public final void run() {
        DefaultScheduler scheduler = this.owner;
        TransportContext context = this.context;
        String name = context.backendName;
        ScheduleCallback callback = this.callback;
        Event event = this.event;
        Logger logger = DefaultScheduler.logger;
        try {
            Backend backend = scheduler.backendRegistry.get(name);
            // An unregistered name is reported through the callback as IllegalArgumentException,
            // and nothing is persisted.
            if (backend == null) {
                String msg = "Transport backend '" + name + "' is not registered";
                logger.warning(msg);
                callback.onSchedule(new IllegalArgumentException(msg));
                return;
            }
            // The decorated event, not the original one, is what gets persisted.
            Event encoded = backend.decorate(event);
            PersistTask task = new PersistTask(scheduler, context, encoded);
            scheduler.guard.runCriticalSection(task);
            callback.onSchedule(null);
        } catch (Exception e) {
            String msg = e.getMessage();
            logger.warning("Error scheduling event " + msg);
            callback.onSchedule(e);
        }
    }
}
