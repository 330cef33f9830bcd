/*
 * Runs scheduled work through the TimedTask base, with kind deciding how target is read. Kind 0
 * treats target as a SessionController: it records engagement at the current elapsed realtime,
 * then updates the runtime's ad load count. Any other kind treats target as an UploadScheduler and
 * starts an upload on its service.
 */
package analytics.tasks;

import android.os.SystemClock;

public final class DelayedUploadTask extends TimedTask {
    
    public final Object target;
    
    public final int kind;
    
    public DelayedUploadTask(Object owner, Scheduler scheduler, int kind) {
        super(scheduler);
        this.kind = kind;
        target = owner;
    }

    @Override
    public final void onRun() {
        switch (kind) {
            case 0:
                SessionController controller = (SessionController) target;
                ActivityTracker component = controller.tracker;
                component.checkOnWorkerThread();
                AppRuntime runtime = ((AppRuntime) component.runtime);
                // elapsedRealtime is read separately for the engagement and for the load count, so
                // the two can differ by the time between the calls.
                runtime.clock.getClass();
                controller.recordEngagement(SystemClock.elapsedRealtime(), false, false);
                AdLoadCount count = runtime.adLoadCount();
                runtime.clock.getClass();
                count.update(SystemClock.elapsedRealtime());   
                break;
            default:
                UploadScheduler d = (UploadScheduler) target;
                // The initialization check runs before the service field is read.
                d.ensureInitialized();
                d.zzj().debugLog.log("Starting upload from DelayedRunnable");
                var service = d.service;
                service.startUpload();
        }
    }
}
