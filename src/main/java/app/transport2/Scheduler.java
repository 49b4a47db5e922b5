/*
 * Contract for handing an event to transport, with the outcome reported through a callback.
 */
package app.transport2;

import runtime.Event;
import runtime.TransportContext;

import transport.ScheduleCallback;

public interface Scheduler {
    void schedule(TransportContext transportContext, Event event, ScheduleCallback callback);
}
