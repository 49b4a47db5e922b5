/*
 * Builds a system job scheduler from a context, an event store and a scheduler config. It pulls
 * each of these from its source on every get call, so each call constructs a new scheduler
 * instance.
 */
package app.transport2;

import android.content.Context;

import factories.Factory;

import persistence.EventStore;

import providers.Provider;

import scheduling.SchedulerConfig;
import scheduling.SystemJobScheduler;

public final class CreationContextFactory implements Factory {
    public final Provider<Context> contextProvider;
    public final Provider<EventStore> eventStoreProvider;
    public final SchedulingConfigFactory configProvider;

    public CreationContextFactory(Provider _provider,
                                  Provider _provider2,
                                  SchedulingConfigFactory _provider3) {
        this.contextProvider = _provider;
        this.eventStoreProvider = _provider2;
        this.configProvider = _provider3;
    }

    @Override
    public final Object get() {
        Context _lcontext = this.contextProvider.get();
        EventStore _leventStore = this.eventStoreProvider.get();

        // The config factory returns Object, so the result is cast; the cast relies on that
        // factory returning a SchedulerConfig.
        Object _inner = this.configProvider.get();
        SchedulerConfig config = (SchedulerConfig) _inner;
        return new SystemJobScheduler(_lcontext, _leventStore, config);
    }
}
