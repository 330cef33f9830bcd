/*
 * Holds the activity state that the lifecycle tasks share: the foreground flag, the refresh
 * wrapper, the session controller, the holder of the pending inactivity check and a handler
 * created on first use. Each helper receives this tracker as its owner.
 */
package analytics.tasks;

import android.os.Looper;

import com.google.android.gms.internal.measurement.zzdh;

import app.billing.TaggedWrapper;

public final class ActivityTracker extends ComponentBase {

    public boolean inForeground;

    public final TaggedWrapper refreshTask;

    public final SessionController sessionController;

    public final android.support.v4.media.session.q pendingCheck;

    public zzdh handler;
    
    public ActivityTracker(AppRuntime component) {
        super(component);
        // Starts true, so the first resume under the foreground-resume flag resets the session
        // times even when session reset is disabled.
        this.inForeground = true;
        this.refreshTask = new TaggedWrapper(this, 11);
        this.sessionController = new SessionController(this);
        this.pendingCheck = new android.support.v4.media.session.q(this);
    }

    @Override
    public final boolean requiresInitialization() {
        return false;
    }
    
    /**
     * Creates the handler only once, bound to the main looper. The worker-thread check runs first,
     * as it does for every other state change here.
     */
    public final void ensureHandler() {
        checkOnWorkerThread();
        if (handler == null)
            handler = new zzdh(Looper.getMainLooper());
    }
}
