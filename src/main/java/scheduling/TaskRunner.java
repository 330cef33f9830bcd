/*
 * Runs one of three deferred tasks chosen by kind, with four captured arguments typed as Object
 * and cast per case. Kind 0 schedules a transport event and reports to a ScheduleCallback, kind 1
 * cancels a work id on a list of schedulers and then schedules that list, and any other kind
 * passes its arguments to FirestoreClient.k. The creator must pack arguments in the order each
 * case reads them.
 */
package scheduling;

import backendapi.Backend;

import backendimpl.DefaultBackend;

import background.Scheduler;
import background.Schedulers;

import app.billing2.AdRequestCallback;

import runtime.EventRecord;
import runtime.Request;

import store.EventStore;

import sync.SyncGuard;

import transport.ScheduleCallback;

import workconfig.WorkConfiguration;

import workmodel.WorkId;

import androidx.work.impl.WorkDatabase;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.firestore.core.FirestoreClient;
import com.google.firebase.firestore.core.Query;

import java.util.Iterator;
import java.util.List;

public final class TaskRunner implements Runnable {
    /**
     * Any value other than 0 or 1 falls to the default branch rather than failing.
     */
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    public TaskRunner(int kind, Object first, Object second, Object third, Object fourth) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    public final void run() {
        Object fourth = this.fourth;
        Object third = this.third;
        Object second = this.second;
        Object first = this.first;
        // kind selects which of the bundled tasks runs with the captured arguments
        switch (this.kind) {
            case 0:
                // These casts and the backendName read come before the try, so a wrong type or a
                // null request throws out of run and never reaches the callback.
                EventScheduler eventScheduler = (EventScheduler) first;
                Request request = (Request) second;
                String backendName = request.backendName;
                ScheduleCallback callback = (ScheduleCallback) third;
                EventRecord eventRecord = (EventRecord) fourth;
                try {
                    Backend backend = eventScheduler.backendRegistry.getBackend(backendName);
                    // An unregistered name reaches the callback as an IllegalArgumentException
                    // carrying the logged message.
                    if (backend == null) {
                        String message = "Transport backend '" + backendName + "' is not registered";
                        EventScheduler.LOG.warning(message);
                        callback.onScheduled(new IllegalArgumentException(message));
                        return;
                    }
                    // A backend that is not a DefaultBackend throws ClassCastException, which the
                    // catch below hands to the callback.
                    EventRecord prepared = ((DefaultBackend) backend).prepare(eventRecord);
                    SyncGuard guard = eventScheduler.workScheduler;
                    AdRequestCallback adRequestCallback = new AdRequestCallback(eventScheduler, request, prepared, 1);
                    EventStore eventStore = (EventStore) guard;
                    // Success is reported only after runGuarded on the SyncGuard, which must be an
                    // EventStore, returns.
                    eventStore.runGuarded(adRequestCallback);
                    callback.onScheduled(null);
                    return;
                } catch (Exception e) {
                    EventScheduler.LOG.warning("Error scheduling event " + e.getMessage());
                    callback.onScheduled(e);
                    return;
                }
            case 1:
                List list = (List) first;
                WorkId workId = (WorkId) second;
                WorkConfiguration configuration = (WorkConfiguration) third;
                WorkDatabase workDatabase = (WorkDatabase) fourth;
                Iterator iterator = list.iterator();
                // All schedulers drop the id before the schedule call below runs.
                while (iterator.hasNext()) {
                    ((Scheduler) iterator.next()).cancel(workId.id);
                }
                Schedulers.schedule(configuration, workDatabase, list);
                return;
            default:
                FirestoreClient.k((FirestoreClient) first, (Query) second, (List) third, (TaskCompletionSource) fourth);
                return;
        }
    }
}
