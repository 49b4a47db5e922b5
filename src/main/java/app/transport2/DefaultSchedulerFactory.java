/*
 * Assembles a DefaultScheduler from five sources, drawing each one on every get call, so every
 * call yields a new scheduler. The work scheduler comes from a CreationContextFactory, which
 * itself builds a new SystemJobScheduler each time.
 */
package app.transport2;

import backends.BackendRegistry;

import factories.Factory;

import java.util.concurrent.Executor;

import persistence.EventStore;

import providers.Provider;

import scheduling.WorkScheduler;

import sync.SynchronizationGuard;

public final class DefaultSchedulerFactory implements Factory {
    public final Provider<Executor> executorProvider;
    public final Provider<BackendRegistry> backendRegistryProvider;
    public final CreationContextFactory moduleProvider;
    public final Provider<EventStore> eventStoreProvider;
    public final Provider<SynchronizationGuard> guardProvider;

    public DefaultSchedulerFactory(Provider _provider,
                                   Provider _provider2,
                                   CreationContextFactory _provider3,
                                   Provider _provider4,
                                   Provider _provider5) {
        this.executorProvider = _provider;
        this.backendRegistryProvider = _provider2;
        this.moduleProvider = _provider3;
        this.eventStoreProvider = _provider4;
        this.guardProvider = _provider5;
    }

    @Override
    public final Object get() {
        Executor _lexecutor = this.executorProvider.get();
        BackendRegistry _lbackendRegistry = this.backendRegistryProvider.get();

        // The creation factory's result is cast to WorkScheduler, so the SystemJobScheduler it
        // builds must be one; a mismatch fails here with ClassCastException.
        Object _inner = this.moduleProvider.get();
        WorkScheduler jobScheduler = (WorkScheduler) _inner;
        // This event store source is separate from the one given to CreationContextFactory; if the
        // two supply different stores, persistence and job scheduling work against different
        // stores.
        EventStore _leventStore = this.eventStoreProvider.get();
        SynchronizationGuard _lguard = this.guardProvider.get();
        return new DefaultScheduler(
                _lexecutor, _lbackendRegistry, jobScheduler, _leventStore, _lguard);
    }
}
