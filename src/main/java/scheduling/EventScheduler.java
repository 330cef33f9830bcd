/*
 * Bundles what scheduling a transport event needs: an executor, a backend registry, a job
 * scheduler, an event log and a SyncGuard, all final and set once. It holds no logic; TaskRunner
 * kind 0 reads its backendRegistry and workScheduler.
 */
package scheduling;

import backendapi.BackendRegistry;

import jobs.JobScheduler;

import runtime.Tasks2;

import store.EventLog;

import sync.SyncGuard;

import java.util.concurrent.Executor;
import java.util.logging.Logger;

public final class EventScheduler implements TransportScheduler {
    /**
     * The logger is named after Tasks2, not this class, so its messages appear under that name.
     */
    public static final Logger LOG = Logger.getLogger(Tasks2.class.getName());
    public final Executor executor;
    public final BackendRegistry backendRegistry;
    public final JobScheduler jobScheduler;
    public final EventLog eventStore;
    public final SyncGuard workScheduler;

    public EventScheduler(Executor executor, BackendRegistry backendRegistry, JobScheduler jobScheduler,
            EventLog eventStore, SyncGuard workScheduler) {
        this.executor = executor;
        this.backendRegistry = backendRegistry;
        this.jobScheduler = jobScheduler;
        this.eventStore = eventStore;
        this.workScheduler = workScheduler;
    }
}
