/*
 * Runnable that runs one of two static tasks on the given transport manager, picked by the action
 * fixed at construction.
 */
package perf.tracing;

import com.google.firebase.perf.transport.TransportManager;

/**
 * Runs one of two {@link TransportManager} tasks, chosen by the action.
 */
final public class TransportTask implements Runnable {
    public TransportTask(TransportManager transportManager, int action) {
        super();
        this.action = action;
        this.transportManager = transportManager;
    }

    @Override
    public void run() {
        int i = this.action;
        // Nonzero actions call a; only 0 calls e.
        if (i != 0) {
            TransportManager.a(this.transportManager);
            return;
        } else {
            TransportManager.e(this.transportManager);
        }
    }

    public final int action;
    public final TransportManager transportManager;
}
