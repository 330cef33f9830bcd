/*
 * Builds an EventScheduler from five providers, one per constructor argument and in the same
 * order. Nothing is cached, so each get call resolves every provider again and returns a new
 * scheduler.
 */
package scheduling;

import backendapi.BackendRegistry;

import di.Factory;

import jobs.JobScheduler;

import provider.Provider;

import runtime.SchedulerProvider;

import store.EventLog;

import sync.SyncGuard;

import java.util.concurrent.Executor;

public final class EventSchedulerFactory implements Factory {
    public final Provider backendRegistryProvider;
    public final Provider eventStoreProvider;
    public final Provider executorProvider;
    /**
     * storeProvider is a SchedulerProvider rather than a plain Provider, and it supplies the
     * JobScheduler argument.
     */
    public final SchedulerProvider storeProvider;
    public final Provider workSchedulerProvider;

    public EventSchedulerFactory(Provider executorProvider, Provider backendRegistryProvider, SchedulerProvider storeProvider, Provider eventStoreProvider, Provider workSchedulerProvider) {
        this.executorProvider = executorProvider;
        this.backendRegistryProvider = backendRegistryProvider;
        this.storeProvider = storeProvider;
        this.eventStoreProvider = eventStoreProvider;
        this.workSchedulerProvider = workSchedulerProvider;
    }

    public final Object get() {
        // Each cast throws ClassCastException if its provider yields another type, so every
        // provider must be wired to the matching type.
        return new EventScheduler((Executor) this.executorProvider.get(), (BackendRegistry) this.backendRegistryProvider.get(), (JobScheduler) this.storeProvider.get(), (EventLog) this.eventStoreProvider.get(), (SyncGuard) this.workSchedulerProvider.get());
    }
}
