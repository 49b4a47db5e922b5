/*
 * Runs inside the synchronization guard to save one event for its context and then asks the job
 * scheduler to run for that context.
 */
package app.transport2;

import persistence.EventStore;

import runtime.Event;
import runtime.TransportContext;

import sync.SynchronizationGuard;

public final class PersistTask implements SynchronizationGuard.CriticalSection {
    public final DefaultScheduler owner;
    public final TransportContext context;
    public final Event event;

    public PersistTask(DefaultScheduler owner, TransportContext context, Event event) {
        this.owner = owner;
        this.context = context;
        this.event = event;
    }

    @Override
    public final Object execute() {
        Event event = this.event;
        DefaultScheduler owner = this.owner;
        EventStore store = owner.eventStore;
        TransportContext context = this.context;
        // Persisting comes first, so the event is already in the store by the time a job is
        // scheduled for the context.
        store.persist(context, event);
        owner.jobScheduler.schedule(context, 1);
        return null;
    }
}
