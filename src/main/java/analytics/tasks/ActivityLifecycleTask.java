/*
 * Runs activity resume or pause handling, with kind choosing the path: 0 is a resume and any other
 * value is a pause. A resume may reset the session controller's timer and times, cancels any
 * inactivity check left by an earlier pause, clears the backgrounded preference and the
 * inForeground flag, may retry trigger registration and refreshes the session timer. A pause posts
 * a new InactivityCheck on the tracker's handler with a 2000 ms delay and, when session reset is
 * enabled, cancels the session timer. ensureHandler runs on the owner in both paths before any
 * handler is used.
 */
package analytics.tasks;

import app.billing.TaggedWrapper;

public final class ActivityLifecycleTask implements Runnable {
    public final ActivityTracker owner;
    public final long timestamp;
    public final int kind;

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                ActivityTracker l = owner;
                l.checkOnWorkerThread();
                SessionController bg = l.sessionController;
                l.ensureHandler();
                AdsContext aa = l.zzj().debugLog;
                long timestamp = this.timestamp;
                aa.logValue("Activity resumed, time", timestamp);
                PurchaseQueryFunction purchase = ((AppRuntime) l.runtime).config;
                // With the foreground-resume flag on, the reset happens only if session reset is
                // enabled or inForeground is set. With the flag off, the stored backgrounded
                // preference takes the place of inForeground.
                if (purchase.isEnabled(null, AdFullScreenCallback.FOREGROUND_RESUME_FLAG)) {
                    if (purchase.isSessionResetEnabled() || l.inForeground) {
                        bg.tracker.checkOnWorkerThread();
                        bg.timer.cancel();
                        bg.resumeTime = timestamp;
                        bg.updateTime = timestamp;
                    }
                } else if (purchase.isSessionResetEnabled() || l.preferences().backgrounded.get()) {
                    bg.tracker.checkOnWorkerThread();
                    bg.timer.cancel();
                    bg.resumeTime = timestamp;
                    bg.updateTime = timestamp;
                }
                // Field b holds the check that the last pause stored. If no pause posted one, b is
                // null and only the state reset below runs.
                android.support.v4.media.session.q l2 = l.pendingCheck;
                ActivityTracker queue = (ActivityTracker) l2.c;
                queue.checkOnWorkerThread();
                InactivityCheck tracker = (InactivityCheck) l2.b;
                if (tracker != null) {
                    queue.handler.removeCallbacks(tracker);
                }
                queue.preferences().backgrounded.set(false);
                queue.checkOnWorkerThread();
                queue.inForeground = false;

                // The retry needs both the config flag and a pending retry recorded by the
                // registrar.
                if (((AppRuntime) queue.runtime).config.isEnabled(null, AdFullScreenCallback.TRIGGER_RETRY_FLAG) && queue.registrar().retryPending) {
                    queue.zzj().debugLog.log("Retrying trigger URI registration in foreground");
                    queue.registrar().registerTriggers();
                }

                TaggedWrapper state = l.refreshTask;
                ActivityTracker ht = (ActivityTracker) state.target;
                AppRuntime rt = (AppRuntime) ht.runtime;
                ht.checkOnWorkerThread();
                if (rt.isEnabled()) {
                    // The getClass() call on the clock only forces a null check. The time itself
                    // comes from System.currentTimeMillis.
                    rt.clock.getClass();
                    long now = System.currentTimeMillis();
                    state.updateSessionTimer(now);
                }
                break;
            }
            default: {
                ActivityTracker ctx = owner;
                ctx.checkOnWorkerThread();
                ctx.ensureHandler();
                AdsContext ta = ctx.zzj().debugLog;
                long timestamp = this.timestamp;
                ta.logValue("Activity paused, time", timestamp);
                android.support.v4.media.session.q tracker = ctx.pendingCheck;
                ActivityTracker tracker2 = (ActivityTracker) tracker.c;
                ((AppRuntime) tracker2.runtime).clock.getClass();
                long now = System.currentTimeMillis();
                // The check stores the wall-clock posting time and the pause timestamp. Keeping it
                // in b lets a resume within the 2000 ms remove it before it fires.
                InactivityCheck check = new InactivityCheck(tracker, now, timestamp);
                tracker.b = check;
                tracker2.handler.postDelayed(check, 2000L);
                if (((AppRuntime) ctx.runtime).config.isSessionResetEnabled()) {
                    ctx.sessionController.timer.cancel();
                }
                break;
            }
        }
    }

    /**
     * kind picks resume (0) or pause (any other value). timestamp is the event time that is logged
     * and given to the session controller.
     */
    public ActivityLifecycleTask(ActivityTracker owner, long time, int kind) {
        this.kind = kind;
        this.timestamp = time;
        this.owner = owner;
    }
}
